/*
 * Defines a fixed catalogue of named analytics events, each carrying an event name string and two
 * arrays of typed parameter keys. Nested holder classes build those pieces: EventParamKeys creates
 * every key once with its dotted string, and EventCategoryParams and EventParamSets group the keys
 * into arrays that the constants reference directly. Keys differ in value type only by subclass
 * (String, Boolean, Double, Number), and all of them share EventParam's stored string and
 * toString. EventParamMap is a bare holder around a raw HashMap.
 */
package analytics2;

import androidx.annotation.NonNull;

import java.util.HashMap;

public enum AnalyticsEvent {
    /**
     * The four ad events have an empty categoryParams array and a single adType key in
     * eventParams, so together they name only "fl.ad.type".
     */
    AD_CLICK("Flurry.AdClick", EventCategoryParams.none, EventParamSets.ad),
    AD_IMPRESSION("Flurry.AdImpression", EventCategoryParams.none, EventParamSets.ad),
    AD_REWARDED("Flurry.AdRewarded", EventCategoryParams.none, EventParamSets.ad),
    AD_SKIPPED("Flurry.AdSkipped", EventCategoryParams.none, EventParamSets.ad),
    /**
     * The three credit events share the same two arrays: categoryParams holds the DoubleParam
     * totalAmount, and eventParams holds six keys starting with levelNumber and isCurrencySoft.
     */
    CREDITS_SPENT("Flurry.CreditsSpent", EventCategoryParams.credits, EventParamSets.credits),
    CREDITS_PURCHASED("Flurry.CreditsPurchased", EventCategoryParams.credits, EventParamSets.credits),
    CREDITS_EARNED("Flurry.CreditsEarned", EventCategoryParams.credits, EventParamSets.credits),
    /**
     * Example: ACHIEVEMENT_UNLOCKED resolves to no categoryParams and eventParams containing only
     * "fl.achievement.id".
     */
    ACHIEVEMENT_UNLOCKED("Flurry.AchievementUnlocked", EventCategoryParams.none, EventParamSets.achievement),
    /**
     * The five level events share categoryParams {levelNumber} and eventParams {levelName}, so all
     * of them reference the same two array instances.
     */
    LEVEL_COMPLETED("Flurry.LevelCompleted", EventCategoryParams.level, EventParamSets.level),
    LEVEL_FAILED("Flurry.LevelFailed", EventCategoryParams.level, EventParamSets.level),
    LEVEL_UP("Flurry.LevelUp", EventCategoryParams.level, EventParamSets.level),
    LEVEL_STARTED("Flurry.LevelStarted", EventCategoryParams.level, EventParamSets.level),
    LEVEL_SKIP("Flurry.LevelSkip", EventCategoryParams.level, EventParamSets.level),
    /**
     * Score uses NumberParam keys in both arrays: "fl.score" in the first and "fl.level.number" in
     * the second.
     */
    SCORE_POSTED("Flurry.ScorePosted", EventCategoryParams.score, EventParamSets.score),
    /**
     * CONTENT_RATED is the only content event whose categoryParams adds rating; the viewed and
     * saved events use contentId alone.
     */
    CONTENT_RATED("Flurry.ContentRated", EventCategoryParams.contentRating, EventParamSets.content),
    CONTENT_VIEWED("Flurry.ContentViewed", EventCategoryParams.content, EventParamSets.content),
    CONTENT_SAVED("Flurry.ContentSaved", EventCategoryParams.content, EventParamSets.content),
    /**
     * Events built with none for both arrays carry only their name. The same applies to
     * APP_ACTIVATED, APPLICATION_SUBMITTED, USER_SCHEDULED and the three privacy events.
     */
    PRODUCT_CUSTOMIZED("Flurry.ProductCustomized", EventCategoryParams.none, EventParamSets.none),
    APP_ACTIVATED("Flurry.AppActivated", EventCategoryParams.none, EventParamSets.none),
    APPLICATION_SUBMITTED("Flurry.ApplicationSubmitted", EventCategoryParams.none, EventParamSets.none),
    /**
     * Cart and wish-list events share categoryParams {itemCount, price}, which mixes a NumberParam
     * with a DoubleParam, and eventParams holding item id, name and type.
     */
    ADD_ITEM_TO_CART("Flurry.AddItemToCart", EventCategoryParams.cartItem, EventParamSets.cartItem),
    ADD_ITEM_TO_WISH_LIST("Flurry.AddItemToWishList", EventCategoryParams.cartItem, EventParamSets.cartItem),
    /**
     * completedCheckout and checkoutInitiated hold identical keys in separate arrays;
     * CHECKOUT_INITIATED pairs its copy with an empty eventParams.
     */
    COMPLETED_CHECKOUT("Flurry.CompletedCheckout", EventCategoryParams.completedCheckout, EventParamSets.completedCheckout),
    /**
     * Payment info has no categoryParams; its eventParams pair the BooleanParam success with
     * paymentType.
     */
    PAYMENT_INFO_ADDED("Flurry.PaymentInfoAdded", EventCategoryParams.none, EventParamSets.paymentInfo),
    ITEM_VIEWED("Flurry.ItemViewed", EventCategoryParams.viewedItem, EventParamSets.viewedItem),
    ITEM_LIST_VIEWED("Flurry.ItemListViewed", EventCategoryParams.none, EventParamSets.itemList),
    /**
     * PURCHASED has the longest eventParams, seven keys, beside a categoryParams holding only
     * totalAmount.
     */
    PURCHASED("Flurry.Purchased", EventCategoryParams.purchase, EventParamSets.purchase),
    /**
     * Refunds and donations each use price alone in categoryParams and currencyType in
     * eventParams, each through its own arrays.
     */
    PURCHASE_REFUNDED("Flurry.PurchaseRefunded", EventCategoryParams.refund, EventParamSets.refund),
    /**
     * Uses the same split as ITEM_VIEWED, with itemId in categoryParams and price, name and type
     * in eventParams, except that price comes first here.
     */
    REMOVE_ITEM_FROM_CART("Flurry.RemoveItemFromCart", EventCategoryParams.removedItem, EventParamSets.removedItem),
    CHECKOUT_INITIATED("Flurry.CheckoutInitiated", EventCategoryParams.checkoutInitiated, EventParamSets.none),
    FUNDS_DONATED("Flurry.FundsDonated", EventCategoryParams.donation, EventParamSets.donation),
    USER_SCHEDULED("Flurry.UserScheduled", EventCategoryParams.none, EventParamSets.none),
    /**
     * Offers take itemId and price in categoryParams, and itemName and itemCategory in
     * eventParams.
     */
    OFFER_PRESENTED("Flurry.OfferPresented", EventCategoryParams.offer, EventParamSets.offer),
    /**
     * Subscription start and end both put isAnnualSubscription in categoryParams; start adds price
     * there, and both list currencyType and subscriptionCountry in eventParams.
     */
    SUBSCRIPTION_STARTED("Flurry.SubscriptionStarted", EventCategoryParams.subscriptionStart, EventParamSets.subscriptionStart),
    SUBSCRIPTION_ENDED("Flurry.SubscriptionEnded", EventCategoryParams.subscriptionEnd, EventParamSets.subscriptionEnd),
    GROUP_JOINED("Flurry.GroupJoined", EventCategoryParams.none, EventParamSets.group),
    GROUP_LEFT("Flurry.GroupLeft", EventCategoryParams.none, EventParamSets.group),
    /**
     * All four tutorial events share eventParams {tutorialName}; only the step-completed and
     * skipped events add stepNumber in categoryParams.
     */
    TUTORIAL_STARTED("Flurry.TutorialStarted", EventCategoryParams.none, EventParamSets.tutorial),
    TUTORIAL_COMPLETED("Flurry.TutorialCompleted", EventCategoryParams.none, EventParamSets.tutorial),
    TUTORIAL_STEP_COMPLETED("Flurry.TutorialStepCompleted", EventCategoryParams.tutorialStep, EventParamSets.tutorial),
    TUTORIAL_SKIPPED("Flurry.TutorialSkipped", EventCategoryParams.tutorialStep, EventParamSets.tutorial),
    /**
     * LOGIN, LOGOUT, USER_REGISTERED and INVITE all share eventParams {userId, method}.
     */
    LOGIN("Flurry.Login", EventCategoryParams.none, EventParamSets.user),
    LOGOUT("Flurry.Logout", EventCategoryParams.none, EventParamSets.user),
    USER_REGISTERED("Flurry.UserRegistered", EventCategoryParams.none, EventParamSets.user),
    /**
     * Keyword and result searches carry query with searchType; location search carries query
     * alone.
     */
    SEARCH_RESULT_VIEWED("Flurry.SearchResultViewed", EventCategoryParams.none, EventParamSets.search),
    KEYWORD_SEARCHED("Flurry.KeywordSearched", EventCategoryParams.none, EventParamSets.search),
    LOCATION_SEARCHED("Flurry.LocationSearched", EventCategoryParams.none, EventParamSets.locationSearch),
    INVITE("Flurry.Invite", EventCategoryParams.none, EventParamSets.user),
    /**
     * Share, like and comment share categoryParams {socialContentId}, but each has its own
     * eventParams, and every one of those begins with socialContentName.
     */
    SHARE("Flurry.Share", EventCategoryParams.social, EventParamSets.share),
    LIKE("Flurry.Like", EventCategoryParams.social, EventParamSets.like),
    COMMENT("Flurry.Comment", EventCategoryParams.social, EventParamSets.comment),
    /**
     * Captured and started media events have no categoryParams; stopped and paused add the
     * NumberParam duration.
     */
    MEDIA_CAPTURED("Flurry.MediaCaptured", EventCategoryParams.none, EventParamSets.media),
    MEDIA_STARTED("Flurry.MediaStarted", EventCategoryParams.none, EventParamSets.media),
    MEDIA_STOPPED("Flurry.MediaStopped", EventCategoryParams.media, EventParamSets.media),
    MEDIA_PAUSED("Flurry.MediaPaused", EventCategoryParams.media, EventParamSets.media),
    PRIVACY_PROMPT_DISPLAYED("Flurry.PrivacyPromptDisplayed", EventCategoryParams.none, EventParamSets.none),
    PRIVACY_OPT_IN("Flurry.PrivacyOptIn", EventCategoryParams.none, EventParamSets.none),
    PRIVACY_OPT_OUT("Flurry.PrivacyOptOut", EventCategoryParams.none, EventParamSets.none);

    /**
     * Arrays stored in each constant's categoryParams; none is a zero-length array, so a reader
     * iterating it sees no keys rather than null.
     */
    public static final class EventCategoryParams {
        public static final EventParam[] none = new EventParam[0];
        public static final EventParam[] credits = {EventParamKeys.totalAmount};
        public static final EventParam[] level = {EventParamKeys.levelNumber};
        public static final EventParam[] score = {EventParamKeys.score};
        public static final EventParam[] content = {EventParamKeys.contentId};
        public static final EventParam[] contentRating = {EventParamKeys.contentId, EventParamKeys.rating};
        public static final EventParam[] cartItem = {EventParamKeys.itemCount, EventParamKeys.price};
        public static final EventParam[] completedCheckout = {EventParamKeys.itemCount, EventParamKeys.totalAmount};
        public static final EventParam[] viewedItem = {EventParamKeys.itemId};
        public static final EventParam[] purchase = {EventParamKeys.totalAmount};
        public static final EventParam[] refund = {EventParamKeys.price};
        public static final EventParam[] removedItem = {EventParamKeys.itemId};
        public static final EventParam[] checkoutInitiated = {EventParamKeys.itemCount, EventParamKeys.totalAmount};
        public static final EventParam[] donation = {EventParamKeys.price};
        public static final EventParam[] offer = {EventParamKeys.itemId, EventParamKeys.price};
        public static final EventParam[] subscriptionStart = {EventParamKeys.price, EventParamKeys.isAnnualSubscription};
        public static final EventParam[] subscriptionEnd = {EventParamKeys.isAnnualSubscription};
        public static final EventParam[] tutorialStep = {EventParamKeys.stepNumber};
        public static final EventParam[] social = {EventParamKeys.socialContentId};
        public static final EventParam[] media = {EventParamKeys.duration};
    }

    /**
     * Arrays stored in eventParams; several constants hold the same array by reference, so a
     * change to one element would be visible through all of them.
     */
    public static final class EventParamSets {
        public static final EventParam[] none = new EventParam[0];
        public static final EventParam[] ad = {EventParamKeys.adType};
        public static final EventParam[] credits = {EventParamKeys.levelNumber, EventParamKeys.isCurrencySoft, EventParamKeys.creditType, EventParamKeys.creditId, EventParamKeys.creditName, EventParamKeys.currencyType};
        public static final EventParam[] achievement = {EventParamKeys.achievementId};
        public static final EventParam[] level = {EventParamKeys.levelName};
        public static final EventParam[] score = {EventParamKeys.levelNumber};
        public static final EventParam[] content = {EventParamKeys.contentType, EventParamKeys.contentName};
        public static final EventParam[] cartItem = {EventParamKeys.itemId, EventParamKeys.itemName, EventParamKeys.itemType};
        public static final EventParam[] completedCheckout = {EventParamKeys.currencyType, EventParamKeys.transactionId};
        public static final EventParam[] paymentInfo = {EventParamKeys.success, EventParamKeys.paymentType};
        public static final EventParam[] viewedItem = {EventParamKeys.itemName, EventParamKeys.itemType, EventParamKeys.price};
        public static final EventParam[] itemList = {EventParamKeys.itemListType};
        public static final EventParam[] purchase = {EventParamKeys.itemCount, EventParamKeys.itemId, EventParamKeys.success, EventParamKeys.itemName, EventParamKeys.itemType, EventParamKeys.currencyType, EventParamKeys.transactionId};
        public static final EventParam[] refund = {EventParamKeys.currencyType};
        public static final EventParam[] removedItem = {EventParamKeys.price, EventParamKeys.itemName, EventParamKeys.itemType};
        public static final EventParam[] donation = {EventParamKeys.currencyType};
        public static final EventParam[] offer = {EventParamKeys.itemName, EventParamKeys.itemCategory};
        public static final EventParam[] subscriptionStart = {EventParamKeys.trialDays, EventParamKeys.predictedLtv, EventParamKeys.currencyType, EventParamKeys.subscriptionCountry};
        public static final EventParam[] subscriptionEnd = {EventParamKeys.currencyType, EventParamKeys.subscriptionCountry};
        public static final EventParam[] group = {EventParamKeys.groupName};
        public static final EventParam[] tutorial = {EventParamKeys.tutorialName};
        public static final EventParam[] user = {EventParamKeys.userId, EventParamKeys.method};
        public static final EventParam[] search = {EventParamKeys.query, EventParamKeys.searchType};
        public static final EventParam[] locationSearch = {EventParamKeys.query};
        public static final EventParam[] share = {EventParamKeys.socialContentName, EventParamKeys.method};
        public static final EventParam[] like = {EventParamKeys.socialContentName, EventParamKeys.likeType};
        public static final EventParam[] comment = {EventParamKeys.socialContentName};
        public static final EventParam[] media = {EventParamKeys.mediaId, EventParamKeys.mediaName, EventParamKeys.mediaType};
    }

    /**
     * Creates each key once, and the arrays above hold these same objects. Reading any array field
     * runs this class's static initializer first, so every key exists before an array stores it.
     */
    public static final class EventParamKeys {
        public static final StringParam achievementId;
        public static final StringParam adType;
        public static final StringParam contentId;
        public static final StringParam contentName;
        public static final StringParam contentType;
        public static final StringParam creditId;
        public static final StringParam creditName;
        public static final StringParam creditType;
        public static final StringParam currencyType;
        public static final NumberParam duration;
        public static final BooleanParam isAnnualSubscription;
        public static final BooleanParam isCurrencySoft;
        public static final StringParam itemCategory;
        public static final NumberParam itemCount;
        public static final StringParam itemId;
        public static final StringParam itemListType;
        public static final StringParam itemName;
        public static final StringParam itemType;
        public static final StringParam groupName;
        public static final NumberParam levelNumber;
        public static final StringParam likeType;
        public static final StringParam mediaName;
        public static final StringParam method;
        public static final StringParam mediaId;
        public static final StringParam mediaType;
        public static final StringParam paymentType;
        public static final StringParam predictedLtv;
        public static final DoubleParam price;
        public static final StringParam query;
        public static final StringParam rating;
        public static final NumberParam score;
        public static final StringParam searchType;
        public static final StringParam socialContentId;
        public static final StringParam socialContentName;
        public static final NumberParam stepNumber;
        public static final StringParam subscriptionCountry;
        public static final BooleanParam success;
        public static final StringParam tutorialName;
        public static final DoubleParam totalAmount;
        public static final StringParam transactionId;
        public static final NumberParam trialDays;
        public static final StringParam userId;
        public static final StringParam levelName;

        static {
            // Each blank final field must be assigned exactly once in this block or the class does
            // not compile; the assignment order differs from the declaration order and does not
            // need to match it.
            adType = new StringParam("fl.ad.type");
            levelName = new StringParam("fl.level.name");
            levelNumber = new NumberParam("fl.level.number");
            contentName = new StringParam("fl.content.name");
            contentType = new StringParam("fl.content.type");
            contentId = new StringParam("fl.content.id");
            creditName = new StringParam("fl.credit.name");
            creditType = new StringParam("fl.credit.type");
            creditId = new StringParam("fl.credit.id");
            isCurrencySoft = new BooleanParam("fl.is.currency.soft");
            currencyType = new StringParam("fl.currency.type");
            paymentType = new StringParam("fl.payment.type");
            itemName = new StringParam("fl.item.name");
            itemType = new StringParam("fl.item.type");
            itemId = new StringParam("fl.item.id");
            itemCount = new NumberParam("fl.item.count");
            itemCategory = new StringParam("fl.item.category");
            itemListType = new StringParam("fl.item.list.type");
            // price and totalAmount are the only DoubleParam keys.
            price = new DoubleParam("fl.price");
            totalAmount = new DoubleParam("fl.total.amount");
            achievementId = new StringParam("fl.achievement.id");
            score = new NumberParam("fl.score");
            rating = new StringParam("fl.rating");
            transactionId = new StringParam("fl.transaction.id");
            // The three BooleanParam keys are success, isCurrencySoft and isAnnualSubscription.
            success = new BooleanParam("fl.success");
            isAnnualSubscription = new BooleanParam("fl.is.annual.subscription");
            subscriptionCountry = new StringParam("fl.subscription.country");
            trialDays = new NumberParam("fl.trial.days");
            predictedLtv = new StringParam("fl.predicted.ltv");
            groupName = new StringParam("fl.group.name");
            tutorialName = new StringParam("fl.tutorial.name");
            stepNumber = new NumberParam("fl.step.number");
            userId = new StringParam("fl.user.id");
            method = new StringParam("fl.method");
            query = new StringParam("fl.query");
            searchType = new StringParam("fl.search.type");
            socialContentName = new StringParam("fl.social.content.name");
            socialContentId = new StringParam("fl.social.content.id");
            likeType = new StringParam("fl.like.type");
            mediaName = new StringParam("fl.media.name");
            mediaType = new StringParam("fl.media.type");
            mediaId = new StringParam("fl.media.id");
            duration = new NumberParam("fl.duration");
        }
    }

    /**
     * This class and the three below add no fields or behaviour; the subclass alone records the
     * value type a key expects.
     */
    public static final class StringParam extends EventParam {
        public StringParam(@NonNull String name) {
            super(name);
        }
    }

    public static final class BooleanParam extends EventParam {
        public BooleanParam(@NonNull String name) {
            super(name);
        }
    }

    public static final class DoubleParam extends EventParam {
        public DoubleParam(@NonNull String name) {
            super(name);
        }
    }

    public static final class NumberParam extends EventParam {
        public NumberParam(@NonNull String name) {
            super(name);
        }
    }

    /**
     * Base key type holding its dotted string; toString is final and returns that string, so
     * concatenating the price key yields "fl.price".
     */
    public static class EventParam {
        public final String value;

        public EventParam(String value) {
            this.value = value;
        }

        @Override
        @NonNull
        public final String toString() {
            return this.value;
        }
    }

    /**
     * Exposes a raw, untyped HashMap through a public final field: the field cannot be reassigned,
     * but its entries can change.
     */
    public static final class EventParamMap {
        public final HashMap paramMap = new HashMap();
    }

    /**
     * Set once by the constructor; the two arrays point at shared holder arrays, not at
     * per-constant copies.
     */
    public final EventParam[] categoryParams;
    public final EventParam[] eventParams;
    public final String eventName;

    /**
     * Stores its arguments as given, with no copying or checks; every constant here passes
     * non-null arrays.
     */
    AnalyticsEvent(String eventName, EventParam[] categoryParams, EventParam[] eventParams) {
        this.eventName = eventName;
        this.categoryParams = categoryParams;
        this.eventParams = eventParams;
    }
}
