/*
 * Robolectric tests that parse the configuration models from JSON and check their getters,
 * defaults and filtering, then check that Parcel round trips keep the same data. JSON literals are
 * written with single quotes and turned into real JSON by j; roundTrip writes a model to a Parcel
 * and reads it back through a creator. Robolectric supplies the real Parcel, the string resource
 * ids and the captured log that the tests read.
 */
package com.ralsavia.paperlitcore.configuration;

import static com.ralsavia.paperlitcore.configuration.FeaturedArticleContentItem.FeaturedArticleContentItemType.Article;
import static com.ralsavia.paperlitcore.configuration.FeaturedArticleContentItem.FeaturedArticleContentItemType.Video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsavia.paperlitcore.R;
import com.ralsavia.paperlitcore.configuration.MenuConfig.MenuType;
import com.ralsavia.paperlitcore.configuration.PaywallConfig.PaywallButton;
import com.ralsavia.reader.util.JsonModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {
    /**
     * Query suffix that the built intent URLs are expected to end with; it stops at "ui=" so the
     * encoded ui argument follows directly, e.g. "home" gives ...&ui=home.
     */
    private static final String PAGE = "project=ralsavia-sp&bundle=com.ralsavia.paperlitsp&target=phone&ui=";
    /**
     * One article, two videos and empty galleries and audios lists, so the tests can see that
     * empty types are left out of getItemsByType.
     */
    private static final String FEATURED = j("{'articleId':'a1','content':{'articles':{'items':[{'hash':'h0'}]},"
            + "'galleries':{'items':[]},'videos':{'items':[{'hash':'v0'},{'hash':'v1'}]},'audios':{'items':[]}}}");
    private static final String FEEDS = j("[{'content':{'template':'t1'}},{'content':{'template':'t2'}}]");

    /** JSON written with single quotes. */
    private static String j(String json) {
        // Every single quote becomes a double quote, so test values cannot hold an apostrophe.
        return json.replace('\'', '"');
    }

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(Parcelable model, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Unchecked cast: T is inferred from the caller's variable, so a mismatched creator fails
        // with ClassCastException there.
        return (T) creator.createFromParcel(parcel);
    }

    private static List<String> tags(List<? extends JsonModel<?>> items) {
        List<String> tags = new ArrayList<>();
        for (JsonModel<?> item : items) {
            tags.add(item.getString("tag"));
        }
        return tags;
    }

    @Test
    public void adsConfigReadsSlotsFromStringValuedKeys() throws Exception {
        // Each slot is put as a JSON string, not a nested object, so AdsConfig must parse
        // string-valued keys.
        AdsConfig ads = new AdsConfig().loadJson(new JSONObject()
                .put("banner", j("{'enabled':true,'customerUrl':'b'}"))
                .put("interstitial", j("{'enabled':true}"))
                .put("sponsor", j("{'enabled':false,'customerUrl':'s'}"))
                .put("newsstandBanners", j("{'enabled':true,'customerUrls':"
                        + "[' http://a.com ',5,'   ','not a url','https://b.org/x']}")).toString());
        assertTrue(ads.isBannerEnabled());
        // Interstitial has enabled true but no customerUrl and still reads false, so a slot needs
        // both its flag and its URL.
        assertFalse(ads.isInterstitialEnabled());
        assertFalse(ads.isSponsorEnabled());
        assertEquals(Arrays.asList("http://a.com", "https://b.org/x"), ads.getNewsstandCustomerUrls());
        assertTrue(ads.hasNewsstandBanners());

        AdsConfig noUrls = new AdsConfig().loadJson(new JSONObject()
                .put("newsstandBanners", j("{'enabled':true,'customerUrls':['x y']}")).toString());
        // 'x y' is not taken as a URL, so an enabled section with no valid URL has no banners.
        assertFalse(noUrls.hasNewsstandBanners());
        assertFalse(new AdsConfig().loadJson("{}").hasNewsstandBanners());

        AdsConfig noFlags = new AdsConfig().loadJson(new JSONObject()
                .put("banner", j("{'customerUrl':'b'}")).put("interstitial", j("{'customerUrl':'i'}"))
                .put("sponsor", j("{'customerUrl':'s'}"))
                .put("newsstandBanners", j("{'customerUrls':['http://a.com']}")).toString());
        // URLs without any enabled flag leave every slot off, so a missing flag means disabled.
        assertFalse(noFlags.isBannerEnabled());
        assertFalse(noFlags.isInterstitialEnabled());
        assertFalse(noFlags.isSponsorEnabled());
        assertFalse(noFlags.hasNewsstandBanners());
    }

    @Test
    public void itemListsKeepOnlyEnabledEntries() {
        // Only isEnabled true survives; a false or missing flag drops the entry, and the survivors
        // keep their order.
        String json = j("[{'isEnabled':true,'tag':'archive'},{'isEnabled':false,'tag':'off'},"
                + "{'tag':'missing'},{'isEnabled':true,'tag':'news'}]");
        assertEquals(Arrays.asList("archive", "news"), tags(new ContentItemList().loadJson(json).getItems()));
        MenuItemList menu = new MenuItemList().loadJson(json);
        assertEquals(Arrays.asList("archive", "news"), tags(menu.getItems()));
        assertTrue(menu.hasArchive());
        // hasArchive matches the tag case-sensitively: 'Archive' does not count.
        assertFalse(new MenuItemList().loadJson(j("[{'isEnabled':true,'tag':'Archive'}]")).hasArchive());
    }

    @Test
    public void menuConfigReadsTypeHomeAndVisibility() {
        MenuConfig menu = new MenuConfig().loadJson(
                j("{'menuType':'tabbar','home':'h','paywall':{'hidden':true},'poweredByLogo':{'hidden':true}}"));
        assertEquals(MenuType.TABBAR, menu.getMenuType());
        assertEquals("h", menu.getHome());
        assertFalse(menu.isPaywallVisible());
        assertFalse(menu.isPoweredByLogoVisible());

        // With an empty object the menu defaults to SIDEBAR, with the paywall and the logo
        // visible.
        MenuConfig defaults = new MenuConfig().loadJson("{}");
        assertEquals(MenuType.SIDEBAR, defaults.getMenuType());
        assertTrue(defaults.isPaywallVisible());
        assertTrue(defaults.isPoweredByLogoVisible());

        Locale locale = Locale.getDefault();
        // Under Turkish rules 'sidebar' upper-cases with a dotted capital I, so this checks that
        // menuType parsing does not depend on the default locale.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals(MenuType.SIDEBAR, new MenuConfig().loadJson(j("{'menuType':'sidebar'}")).getMenuType());
        } finally {
            // Restores the locale even on failure so later tests run under the usual default.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void paywallConfigReadsButtonsStringsAndExpirationFlag() throws Exception {
        // A bare array lists button names; each known name maps to its button in order, and
        // 'unknown' is skipped.
        PaywallConfig buttons = new PaywallConfig().loadJson(
                j("['sp_paywall_registration','unknown','sp_paywall_buy','sp_paywall_login','sp_paywall_subscription']"));
        assertEquals(Arrays.asList(PaywallButton.REGISTRATION, PaywallButton.BUY, PaywallButton.LOGIN,
                PaywallButton.SUBSCRIPTIONS), buttons.getPaywallItems());

        PaywallConfig config = new PaywallConfig().loadJson(new JSONObject()
                .put("strings", j("{'loginTitle':'LT','registrationTitle':'RT'}"))
                .put("showsSubscriptionsExpirationDate", false).toString());
        assertEquals("LT", config.getLoginTitle());
        assertEquals("RT", config.getRegistrationTitle());
        assertFalse(config.showsExpirationDate());
        assertTrue(new PaywallConfig().loadJson("{}").showsExpirationDate());
        // The flag defaults to true and only a Boolean false turns it off; the string 'no' keeps
        // true.
        assertTrue(new PaywallConfig().loadJson(j("{'showsSubscriptionsExpirationDate':'no'}")).showsExpirationDate());
    }

    @Test
    public void startupConfigFallsBackOnlyForObjectStartUrl() {
        assertEquals("ralsavia://x", new StartupConfig().fromJson(j("{'startUrl':'ralsavia://x'}")).getStartUrl());
        assertEquals("ralsavia://opennewsstand", new StartupConfig().fromJson(j("{'startUrl':{}}")).getStartUrl());
        assertNull(new StartupConfig().fromJson("{}").getStartUrl());
    }

    @Test
    public void toolbarCommandsAreParsedAndAdjusted() {
        AppConfiguration configuration = new AppConfiguration().fromJson(j("{'ssoEnabled':false,'subscriptionsEnabled':true}"));
        // Bottom entries: an upper-case SSO link, a subscriptions link, a plain entry, a bare
        // number and a titleless entry after it; top entries: one with a title and one without.
        AppConfiguration model = new AppConfiguration().fromJson(j("{'bottomToolbarCommands':["
                + "{'url':'RALSAVIA://OpenSSO','isEnabled':true,'title':'t'},"
                + "{'url':'ralsavia://opensubscriptions','isEnabled':true,'title':'t'},"
                + "{'url':'p','isEnabled':true,'title':'Plain'},5,{'url':'after','isEnabled':true}],"
                + "'toolbarCommands':[{'url':'a','title':'A'},{'url':'b'}]}"));
        List<ToolbarCommand> bottom = ToolbarCommands.parseBottomToolbarCommands(
                RuntimeEnvironment.getApplication(), configuration, model);
        // Neither the bare 5 nor the 'after' entry that follows it is returned.
        assertEquals(3, bottom.size());
        assertFalse(bottom.get(0).isEnabled());
        // The SSO entry matched despite its upper-case url, is disabled because ssoEnabled is
        // false, and holds its title as the Integer resource id, which getTitle gives back as a
        // decimal string.
        assertEquals(Integer.valueOf(R.string.sp_sso_title), bottom.get(0).getValue("title"));
        assertEquals(String.valueOf(R.string.sp_sso_title), bottom.get(0).getTitle());
        ToolbarCommand sso = roundTrip(bottom.get(0), ToolbarCommand.CREATOR);
        // After the round trip the title stays the id's decimal string and the url keeps its
        // original case.
        assertEquals(String.valueOf(R.string.sp_sso_title), sso.getTitle());
        assertEquals("RALSAVIA://OpenSSO", sso.getUrl());
        assertTrue(bottom.get(1).isEnabled());
        // With subscriptions enabled the entry stays on and its title is replaced by
        // "Subscriptions".
        assertEquals("Subscriptions", bottom.get(1).getTitle());
        assertTrue(bottom.get(2).isEnabled());
        assertEquals("Plain", bottom.get(2).getTitle());

        List<ToolbarCommand> top = ToolbarCommands.parseToolbarCommands(model);
        // Top-bar parsing needs no context or flags and keeps the entry that has no title.
        assertEquals(2, top.size());
        assertEquals("A", top.get(0).getTitle());
        assertEquals("b", top.get(1).getUrl());
    }

    @Test
    public void featuredArticleContentParsesTypesAndBuildsIntents() {
        FeaturedArticleContent content = new FeaturedArticleContent().loadJson(FEATURED);
        assertEquals(1, content.getArticles().size());
        // Keys come in the order Article, Video and only for types with items; galleries and
        // audios are empty and absent.
        assertEquals(Arrays.asList(Article, Video), new ArrayList<>(content.getItemsByType().keySet()));
        assertEquals("v1", content.getItemsByType().get(Video).get(1).getHash());
        // Article URL: the articolo.html asset with PAGE and the ui argument appended; the first
        // argument does not appear in it.
        assertEquals("file:///android_asset/webtemplate/articolo.html?" + PAGE + "home",
                content.buildArticleIntent("k", "home").getStringExtra("url"));
        // Media URL for index 1 of the videos: its hash v1, mediaIndex 1, the type's mediaType,
        // then PAGE with the ui argument form-encoded, 'a b&c' becoming a+b%26c.
        assertEquals("file:///android_asset/webtemplate/media.html?fromMagazine=true&mediaType=" + Video.getMediaType()
                        + "&hash=v1&mediaIndex=1&" + PAGE + "a+b%26c",
                content.buildMediaIntent("k", "a b&c", Video, 1).getStringExtra("url"));
        // Loading a content object that holds only an empty articles list fails with JSONException
        // rather than giving an empty model.
        assertThrows(JSONException.class,
                () -> new FeaturedArticleContent().loadJson(j("{'content':{'articles':{'items':[]}}}")));
    }

    @Test
    public void featuredArticleContentListParsesItemsOrLogsMissingKey() {
        FeaturedArticleContentList list = new FeaturedArticleContentList().loadJson("{\"items\":[" + FEATURED + "]}");
        assertEquals(1, list.getItems().size());
        assertEquals("h0", list.getItems().get(0).getArticles().get(0).getHash());

        // Without "items" the list is empty, other keys stay readable, and the error is logged
        // under the tag Ralsavia.
        FeaturedArticleContentList missing = new FeaturedArticleContentList().loadJson(j("{'other':1}"));
        assertTrue(missing.getItems().isEmpty());
        assertEquals(1, missing.getValue("other"));
        assertTrue(ShadowLog.getLogsForTag("Ralsavia").stream()
                .anyMatch(item -> item.msg.equals("Error parsing the featured articles list")));
    }

    @Test
    public void ralsaviaFeedsTemplateComesFromFirstElement() {
        assertEquals("t1", new RalsaviaFeeds().fromJson(FEEDS).getTemplate());
        // A model never given JSON returns a null template instead of throwing.
        assertNull(new RalsaviaFeeds().getTemplate());
    }

    @Test
    public void parcelRoundTripsKeepData() {
        ToolbarCommand command = roundTrip(new ToolbarCommand().fromJson(
                j("{'isEnabled':true,'title':'T','url':'U','iconUrl':'I'}")), ToolbarCommand.CREATOR);
        assertTrue(command.isEnabled());
        assertEquals(Arrays.asList("T", "U", "I"),
                Arrays.asList(command.getTitle(), command.getUrl(), command.getIconUrl()));

        FeaturedArticleContent content = roundTrip(new FeaturedArticleContent().loadJson(FEATURED),
                FeaturedArticleContent.CREATOR);
        // toString after the round trip equals the input text exactly, and the typed item map is
        // rebuilt from it.
        assertEquals(FEATURED, content.toString());
        assertEquals(Arrays.asList(Article, Video), new ArrayList<>(content.getItemsByType().keySet()));
        assertEquals("v1", content.getItemsByType().get(Video).get(1).getHash());

        String listJson = "{\"items\":[" + FEATURED + "," + FEATURED + "]}";
        FeaturedArticleContentList list = roundTrip(new FeaturedArticleContentList().loadJson(listJson),
                FeaturedArticleContentList.CREATOR);
        assertEquals(listJson, list.toString());
        assertEquals(2, list.getItems().size());
        assertEquals("h0", list.getItems().get(1).getArticles().get(0).getHash());

        RalsaviaFeeds feeds = roundTrip(new RalsaviaFeeds().fromJson(FEEDS), RalsaviaFeeds.CREATOR);
        assertEquals(FEEDS, feeds.toString());
        assertEquals("t1", feeds.getTemplate());
    }
}
