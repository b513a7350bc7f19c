/*
 * Maps each link action name to the Command that runs it, with each constant building its command
 * from the activity and part of the URI. Constants that pass getRawPath hand over the undecoded
 * path, which the command later splits with getPathSegments. Constants that pass getRawQuery hand
 * over the undecoded query, which the command later parses with getQueryFields. Some constants
 * ignore the URI entirely. Adding an action means adding a constant here that overrides
 * createCommand.
 */
package com.ralsavia.paperlitsp.command;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.net.URI;

public enum CommandType {
    OPENNEWSSTANDSEARCH {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new NewsstandSearchCommand(activity, uri.getRawPath());
        }
    },
    OPENBOOKMARKS {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new BookmarksCommand(activity, uri.getRawPath());
        }
    },
    OPENNEWSSTAND {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new NewsstandCommand(activity, uri.getRawPath());
        }
    },
    READ {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new ReadIssueCommand(activity, uri.getRawPath());
        }
    },
    OPENISSUE {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            // OPENISSUE builds the same ReadIssueCommand as READ, so the two action names behave
            // the same way.
            return new ReadIssueCommand(activity, uri.getRawPath());
        }
    },
    OPENFEED {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new FeedCommand(activity, uri.getRawPath());
        }
    },
    OPENWEBCONTENT {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new WebContentCommand(activity, uri.getRawPath());
        }
    },
    OPENWEBCONTENTFROMTABBAR {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new WebContentFromTabBarCommand(activity, uri.getRawPath());
        }
    },
    OPENPAPERLITFEED {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new RalsaviaFeedCommand(activity, uri.getRawPath());
        }
    },
    OPENSETTINGS {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new SettingsCommand(activity, uri.getRawPath());
        }
    },
    OPENACCOUNT {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new AccountCommand(activity, uri.getRawPath());
        }
    },
    OPENLASTISSUE {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new ReadLastIssueCommand(activity, uri.getRawPath());
        }
    },
    REDEEMCOUPON {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new RedeemCouponCommand(activity, uri.getRawPath());
        }
    },
    OPENREDEEMCOUPON {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            // The URI is ignored here, so any path or query on an OPENREDEEMCOUPON link has no
            // effect.
            return new OpenRedeemCouponCommand(activity);
        }
    },
    OPENCONTACTUS {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new ContactUsCommand(activity, uri.getRawPath());
        }
    },
    OPENCREDITS {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new CreditsCommand(activity, uri.getRawPath());
        }
    },
    OPENLATESTISSUE {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new LatestIssueCommand(activity, uri.getRawPath());
        }
    },
    OPENUI {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new UiCommand(activity, uri.getRawPath());
        }
    },
    OPENSSO {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new SsoCommand(activity, uri.getRawPath());
        }
    },
    OPENSUBSCRIPTIONS {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new SubscriptionsCommand(activity, uri.getRawPath());
        }
    },
    CRASH {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            // Running the resulting command throws CrashException from execute.
            return new CrashCommand(activity, uri.getRawPath());
        }
    },
    RATETHISAPP {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new RateAppCommand(activity, uri.getRawPath());
        }
    },
    DISMISS {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            // The path is stored, but DismissCommand's execute does not read it.
            return new DismissCommand(activity, uri.getRawPath());
        }
    },
    TRACKEVENT {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new TrackEventCommand(activity, uri.getRawQuery());
        }
    },
    SSOLOGIN {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            // Login arguments come from the raw query, which getQueryFields parses.
            return new SsoLoginCommand(activity, uri.getRawQuery());
        }
    },
    SSOLOGOUT {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            // Logout takes no arguments, so the URI is ignored.
            return new SsoLogoutCommand(activity);
        }
    },
    UPDATEDPMTOKEN {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            // The raw query holds the token fields, which UpdatedPmTokenCommand forwards to the
            // API.
            return new UpdatedPmTokenCommand(activity, uri.getRawQuery());
        }
    },
    REQUIREBILLINGPROCESS {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new BillingProcessCommand(activity, uri.getRawPath());
        }
    },
    OPENHEADERFEED {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new HeaderFeedCommand(activity, uri.getRawPath());
        }
    },
    OPENARCHIVE {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            // These remaining constants ignore the URI and build their commands from the activity
            // alone.
            return new ArchiveCommand(activity);
        }
    }, RESTOREPURCHASES {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new RestorePurchasesCommand(activity);
        }
    }, OPENHOMEWEB {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new HomeWebCommand(activity);
        }
    }, OPENMAGAZINE {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new MagazineCommand(activity);
        }
    }, OPENDIALOGOFFLINE {
        @Override
        public Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri) {
            return new DialogOfflineCommand(activity);
        }
    };

    /**
     * Each constant must implement this. Both arguments are annotated non-null, so constants read
     * the URI without checking it.
     */
    public abstract Command createCommand(@NonNull FragmentActivity activity, @NonNull URI uri);
}
