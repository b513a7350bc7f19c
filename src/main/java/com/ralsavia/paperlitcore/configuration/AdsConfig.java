/*
 * Parses an ads configuration into four slots (sponsor, interstitial, banner and newsstand
 * banners), each held as its own nested JSON model, and answers whether each placement should show
 * and which customer URL it uses. loadJson must run before any getter, since it fills the slot
 * fields that every getter reads. The banner, interstitial and sponsor checks need a non-empty
 * "customerUrl" and an "enabled" value of exactly Boolean true. The newsstand check instead needs
 * a loaded slot, "enabled" true, and at least one valid entry in "customerUrls".
 */
package com.ralsavia.paperlitcore.configuration;

import android.util.Patterns;

import com.ralsavia.paperlitcore.util.StringUtils;
import com.ralsavia.reader.util.JsonModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AdsConfig
extends JsonModel {
    private AdSlot bannerSlot;
    private AdSlot interstitialSlot;
    private AdSlot newsstandBannersSlot;
    private AdSlot sponsorSlot;

    @Override
    public JsonModel fromJson(String json) {
        return this.loadJson(json);
    }

    private AdSlot createSlot(String json) {
        return new AdSlot().fromJson(json);
    }

    /**
     * Parses the whole object through the superclass first, then reads each slot key as a string
     * and wraps it in a fresh AdSlot, so a later call replaces all four slots; the superclass
     * result is returned, cast to AdsConfig.
     */
    public AdsConfig loadJson(String json) {
        AdsConfig config = (AdsConfig)super.fromJson(json);
        this.sponsorSlot = this.createSlot(this.getString("sponsor"));
        this.interstitialSlot = this.createSlot(this.getString("interstitial"));
        this.bannerSlot = this.createSlot(this.getString("banner"));
        this.newsstandBannersSlot = this.createSlot(this.getString("newsstandBanners"));
        return config;
    }

    public String getBannerCustomerUrl() {
        return this.bannerSlot.getString("customerUrl");
    }

    public String getInterstitialCustomerUrl() {
        return this.interstitialSlot.getString("customerUrl");
    }

    public String getInterstitialRefresh() {
        return this.interstitialSlot.getString("refresh");
    }

    /**
     * Builds a new list on each call from the "customerUrls" array. It skips entries that are not
     * strings (ClassCastException) or can't be read, entries that are empty or only spaces, and
     * trimmed values that Patterns.WEB_URL does not fully match. For example, an entry of three
     * spaces is empty once spaces are removed and is dropped, while a valid URL padded with spaces
     * is added trimmed. A missing or non-array value gives an empty list.
     */
    public ArrayList<String> getNewsstandCustomerUrls() {
        ArrayList<String> urls = new ArrayList<String>();
        Object customerUrls = this.newsstandBannersSlot.getValue("customerUrls");
        if (customerUrls != null && customerUrls instanceof JSONArray) {
            int length = ((JSONArray)customerUrls).length();
            int index = 0;
            while (index < length) {
                try {
                    String url = (String)((JSONArray)customerUrls).get(index);
                    // Only plain spaces are stripped for this emptiness test; other leading or
                    // trailing whitespace passes it and is removed by trim below.
                    if (!StringUtils.isNullOrEmpty(url) && url.replace(" ", "").length() > 0) {
                        String trimmedUrl = url.trim();
                        if (Patterns.WEB_URL.matcher(trimmedUrl).matches()) {
                            urls.add(trimmedUrl);
                        }
                    }
                }
                catch (ClassCastException exception) {
                    exception.printStackTrace();
                }
                catch (JSONException exception) {
                    exception.printStackTrace();
                }
                ++index;
            }
        }
        return urls;
    }

    public String getSponsorCustomerUrl() {
        return this.sponsorSlot.getString("customerUrl");
    }

    /**
     * The URL list is re-parsed and validated on each call, so a slot whose URLs all fail
     * validation counts as having no banners.
     */
    public boolean hasNewsstandBanners() {
        // An absent "enabled" value counts as false.
        return this.newsstandBannersSlot.isLoaded() && Boolean.TRUE.equals(this.newsstandBannersSlot.getValue("enabled")) && this.getNewsstandCustomerUrls().size() > 0;
    }

    public boolean isBannerEnabled() {
        // Needs a non-empty customer URL and "enabled" true; an absent "enabled" counts as false.
        return !StringUtils.isNullOrEmpty(this.getBannerCustomerUrl()) && Boolean.TRUE.equals(this.bannerSlot.getValue("enabled"));
    }

    /**
     * Same rule as the banner check, applied to the interstitial slot.
     */
    public boolean isInterstitialEnabled() {
        return !StringUtils.isNullOrEmpty(this.getInterstitialCustomerUrl()) && Boolean.TRUE.equals(this.interstitialSlot.getValue("enabled"));
    }

    public boolean isSponsorEnabled() {
        // Same rule as the banner check, applied to the sponsor slot.
        return !StringUtils.isNullOrEmpty(this.getSponsorCustomerUrl()) && Boolean.TRUE.equals(this.sponsorSlot.getValue("enabled"));
    }

    private class AdSlot
    extends JsonModel<AdSlot> {
        private AdSlot() {
        }
    }

}
