/*
 * Backs the old personal tab. loadData shows the app icon, the size of the cache directory and the
 * installed version name, and the other methods answer the tab's actions. Clearing deletes
 * everything under the cache directory and shows the new size. Sharing opens a chooser with a text
 * naming the app, and checkUpdate compares the server's newest version part by part with the
 * installed one. Page codes reach PersonalPageActivity as an extra, while every order code opens
 * the orders screen.
 */
package com.privator.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_net.params.ParamsUtil;
import com.privator.shoppingguide.page.point.MyOrderActivity;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.presenter.fragment.ipresenter.IIndexPersonalPresenter;
import com.privator.shoppingguide.ui.activity.PersonalPageActivity;
import com.privator.shoppingguide.ui.fragment.iview.IIndexPersonalView;

import java.io.File;
import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The old personal tab: logo, cache size and version; clear cache, share, update check and the pages of its rows. */
public class IndexPersonalPresenter implements IIndexPersonalPresenter {
    private final IIndexPersonalView view;

    public IndexPersonalPresenter(IIndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        // The logo is the installed app's own icon, read from its ApplicationInfo.
        view.getImagePersonalTopLogo().setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        // The size is summed on the calling thread by walking the whole cache tree.
        showCacheSize();
        view.getTvPersonalVersionName().setText(versionName());
        view.getLinearVersionName().setVisibility(View.VISIBLE);
    }

    /** 20005 footprints, 20006 feedback, 20007 customer service, 20008 about us. */
    @Override
    public void toPersonalPage(int code) {
        Activity activity = view.getHostActivity();
        // The code is passed on unchanged under EXTRA_CODE for PersonalPageActivity to read.
        activity.startActivity(new Intent(activity, PersonalPageActivity.class).putExtra(PersonalPageActivity.EXTRA_CODE, code));
    }

    @Override
    public void clearCache() {
        // Deletes the cache contents and then recounts, so any file that could not be deleted
        // still shows in the size.
        delete(view.getHostActivity().getCacheDir());
        showCacheSize();
        Toast.makeText(view.getHostActivity(), R.string.old_personal_cache_cleared, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void shareApp() {
        Activity activity = view.getHostActivity();
        // The share text is a format string filled with the app name.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.old_personal_share_text, activity.getString(R.string.app_name)));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.old_personal_share)));
    }

    /** Asks the server for the newest version (route app/version) and says whether this one is older. */
    @Override
    public void checkUpdate() {
        Activity activity = view.getHostActivity();
        ApiClient.getService(OldGoodsGridPresenter.BASE_URL)
                .getAppVersion(ParamsUtil.buildParams(Collections.singletonMap("r", "app/version"), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A missing data map or a missing version_name key leaves newest null, which
                    // reports no update.
                    String newest = result.getData() == null ? null : result.getData().get("version_name");
                    // A non-zero code is a failure whatever the data holds; otherwise only a
                    // strictly newer version reports an update. For example, server "2.1" against
                    // installed "2.0.5" finds one, while equal versions report none.
                    String text = result.getCode() != 0 ? activity.getString(R.string.old_personal_update_failed)
                            : newest != null && compare(newest, versionName()) > 0
                            ? activity.getString(R.string.old_personal_update_found, newest)
                            : activity.getString(R.string.old_personal_update_none);
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                }, error -> Toast.makeText(activity, R.string.old_personal_update_failed, Toast.LENGTH_SHORT).show());
    }

    /** 30001 cart, 30002 all orders, 30003 to receive, 30004 after-sale: all in the orders screen. */
    @Override
    public void toOrderPage(int code) {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, MyOrderActivity.class));
    }

    private void showCacheSize() {
        // formatFileSize turns the byte count into a readable size for the activity's locale.
        view.getTvPersonalCacheSize().setText(Formatter.formatFileSize(view.getHostActivity(), size(view.getHostActivity().getCacheDir())));
    }

    private String versionName() {
        Activity activity = view.getHostActivity();
        try {
            // Returns "" if the package cannot be found; compare then reads the installed version
            // as 0, so any positive server version counts as newer.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * listFiles returns null for a plain file, which ends the recursion with the file's length. A
     * directory adds up its children, so an empty one counts 0, and one that cannot be listed
     * counts as its own length.
     */
    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    /**
     * Depth first: each child's contents go before the child, since a directory is only deleted
     * once empty. The given directory itself is kept.
     */
    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }

    /** Dotted versions, part by part as numbers: "1.10" > "1.9". */
    private static int compare(String a, String b) {
        // A null installed version is compared as an empty one.
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        // The loop runs to the longer list, with missing parts read as 0, so "1.2" equals "1.2.0".
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // The first differing part decides; for "2.0.1" against "2.0", the parts 2 and 0 tie
            // and then 1 beats 0, giving a positive result.
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * An index past the end, or a part that is not a number, reads as 0; for example, "1.2-beta"
     * gives 1 and then 0.
     */
    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
