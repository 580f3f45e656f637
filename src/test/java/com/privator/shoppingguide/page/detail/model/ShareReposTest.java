/*
 * Runs the share repositories against the routes served through StubServerRule. Each call
 * subscribes with blockingFirst, so the Rx chain finishes before the assertion runs, and then
 * reads the BaseResult payload with getData. The first test covers statistics, a paid history
 * page, a repeated token request and a picture save. The second covers a later page, an unknown
 * status and a save that fails.
 */
package com.privator.shoppingguide.page.detail.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.privator.shoppingguide.testutil.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareReposTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void statisticsHistoryTokenAndSavedPicture() {
        ShareGoodsStatitasRespionse stats = new ShareRepo().loadShareStatistics(context).blockingFirst().getData();
        assertEquals(10, stats.getShare_num());
        assertEquals(10, stats.getOrder_num());
        assertEquals("14.65", stats.getCommission());

        ShareHistoryListResponse paid = new ShareRepo().loadShareHistory(context, "HAS_PAID", "2024-05", 1).blockingFirst().getData();
        assertEquals(3, paid.getTotal());
        assertEquals("纯棉短袖T恤,抽纸整箱,手机支架", titles(paid));

        String token = new ShareTokenRepo().loadShareToken(context).blockingFirst().getData();
        assertEquals("SGT0001", token);
        // A second repository instance gets the same token, so the token does not change between
        // requests.
        assertEquals(token, new ShareTokenRepo().loadShareToken(context).blockingFirst().getData());

        // The expected URL is built from the goods id 600107 and the base name poster_7, and it
        // ends in .png where the local file ends in .webp.
        SaveSharePicResponse saved = new SharePicRepo().saveSharePic(context, "/sdcard/poster_7.webp",
                "600107", "http://img.shopping.example/img/a.png", "1", "0").blockingFirst().getData();
        assertEquals("600107", saved.getGoodsid());
        assertEquals("http://img.shopping.example/img/share_600107_poster_7.png", saved.getUrl());
    }

    @Test
    public void secondPageUnknownStatusAndMissingGoods() {
        ShareRepo repo = new ShareRepo();
        // This asks for page 2 of all statuses with an empty month: the total counts all 12
        // records, but only two titles come back on this page.
        ShareHistoryListResponse second = repo.loadShareHistory(context, "ALL", "", 2).blockingFirst().getData();
        assertEquals(12, second.getTotal());
        assertEquals("收纳盒,电动牙刷", titles(second));
        ShareHistoryListResponse unknown = repo.loadShareHistory(context, "NO_SUCH", "", 1).blockingFirst().getData();
        assertEquals(0, unknown.getTotal());
        assertEquals("", titles(unknown));

        // The whole BaseResult is kept here, because the failure shows only as code 1 with no
        // payload.
        BaseResult<SaveSharePicResponse> failed = new SharePicRepo().saveSharePic(context, "x.webp", "", "", "0", "0").blockingFirst();
        assertEquals(1, failed.getCode());
        assertNull(failed.getData());
    }

    /**
     * Joins the titles with commas in list order; an empty page gives the empty string.
     */
    private static String titles(ShareHistoryListResponse page) {
        List<String> titles = new ArrayList<>();
        for (ShareHistoryListResponse.ListBean item : page.getList()) {
            titles.add(item.getTitle());
        }
        return String.join(",", titles);
    }
}
