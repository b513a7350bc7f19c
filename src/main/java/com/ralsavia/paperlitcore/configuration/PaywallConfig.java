/*
 * Describes a paywall: which buttons it offers, the login and registration texts, and whether
 * subscription expiry dates are shown. loadJson parses the model and then builds a nested strings
 * model from its "strings" key. The four text getters read that nested model, so they need
 * loadJson to have run first.
 */
package com.ralsavia.paperlitcore.configuration;

import com.ralsavia.reader.util.JsonModel;

import java.util.ArrayList;

public class PaywallConfig
extends JsonModel {
    private PaywallStrings strings;

    @Override
    public JsonModel fromJson(String json) {
        return this.loadJson(json);
    }

    /**
     * Defaults to true when the key is absent; a present value that is not a Boolean is logged and
     * also treated as true.
     */
    boolean showsExpirationDate() {
        boolean shows;
        block3 : {
            shows = true;
            if (!this.hasKey("showsSubscriptionsExpirationDate")) break block3;
            try {
                shows = (Boolean)this.getValue("showsSubscriptionsExpirationDate");
            }
            catch (ClassCastException exception) {
                exception.printStackTrace();
                return true;
            }
        }
        return shows;
    }

    public String getLoginDescription() {
        return this.strings.getLoginDescription();
    }

    public String getLoginTitle() {
        return this.strings.getLoginTitle();
    }

    /**
     * Maps each key in the model's string array to a button, in order, dropping keys that fromKey
     * does not know. For example, ["sp_paywall_login", "other", "sp_paywall_buy"] gives [LOGIN,
     * BUY]. When there is no string array, the result is null, not an empty list.
     */
    public ArrayList<PaywallButton> getPaywallItems() {
        ArrayList<PaywallButton> arrayList;
        String[] keys = this.getStringArray();
        if (keys != null) {
            arrayList = new ArrayList<PaywallButton>(keys.length);
            int count = keys.length;
            int index = 0;
            while (index < count) {
                PaywallButton paywallButton = PaywallButton.fromKey(keys[index]);
                if (paywallButton != null) {
                    arrayList.add(paywallButton);
                }
                ++index;
            }
        } else {
            arrayList = null;
        }
        return arrayList;
    }

    public String getRegistrationDescription() {
        return this.strings.getRegistrationDescription();
    }

    public String getRegistrationTitle() {
        return this.strings.getRegistrationTitle();
    }

    public PaywallConfig loadJson(String json) {
        PaywallConfig config = (PaywallConfig)super.fromJson(json);
        // Reads "strings" from the config returned by the superclass and keeps the parsed texts on
        // this instance.
        this.strings = new PaywallStrings().fromJson(config.getString("strings"));
        return config;
    }

    /**
     * Each getter reads through the outer instance's strings field, which refers to this same
     * object after loadJson.
     */
    private class PaywallStrings
    extends JsonModel<PaywallStrings> {
        private String loginDescriptionKey = "loginDescription";
        private String loginTitleKey = "loginTitle";
        private String registrationDescriptionKey = "registrationDescription";
        private String registrationTitleKey = "registrationTitle";

        public String getLoginDescription() {
            return PaywallConfig.this.strings.getString(this.loginDescriptionKey);
        }

        public String getLoginTitle() {
            return PaywallConfig.this.strings.getString(this.loginTitleKey);
        }

        public String getRegistrationDescription() {
            return PaywallConfig.this.strings.getString(this.registrationDescriptionKey);
        }

        public String getRegistrationTitle() {
            return PaywallConfig.this.strings.getString(this.registrationTitleKey);
        }
    }

    public static enum PaywallButton {
        LOGIN,
        REGISTRATION,
        SUBSCRIPTIONS,
        BUY;


        private PaywallButton() {
        }

        /**
         * Keys must match exactly; any other string gives null, and a null key makes the string
         * switch throw NullPointerException.
         */
        public static PaywallButton fromKey(String key) {
            switch (key) {
                case "sp_paywall_buy":
                    return BUY;
                case "sp_paywall_login":
                    return LOGIN;
                case "sp_paywall_subscription":
                    return SUBSCRIPTIONS;
                case "sp_paywall_registration":
                    return REGISTRATION;
                default:
                    return null;
            }
        }
    }

}
