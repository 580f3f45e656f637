package com.privator.shoppingguide.util.stat.tracker.event;

import java.util.LinkedHashMap;
import java.util.Map;

/** One stat event's fields; getExtra() hands them all on in the order they were set. */
public class StatEventBuilder {
    private final Map<String, String> extra = new LinkedHashMap<>();

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setAction(String v) { extra.put("action", v); }
    public String getAction() { return extra.get("action"); }
    public void setEventName(String v) { extra.put("event_name", v); }
    public String getEventName() { return extra.get("event_name"); }
    public void setPageName(String v) { extra.put("page_name", v); }
    public String getPageName() { return extra.get("page_name"); }
    public void setType(String v) { extra.put("type", v); }
    public String getType() { return extra.get("type"); }
    public void setEventType(String v) { extra.put("event_type", v); }
    public String getEventType() { return extra.get("event_type"); }
    public void setEventPosition(String v) { extra.put("event_position", v); }
    public String getEventPosition() { return extra.get("event_position"); }
    public void setPlanType(String v) { extra.put("plan_type", v); }
    public String getPlanType() { return extra.get("plan_type"); }
    public void setEventRoute(String v) { extra.put("event_route", v); }
}
