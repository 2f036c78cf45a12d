/*
 * Tests in-app billing on YourGameActivity through IabHelper.setPaidForTest, which records a
 * purchase as paid. Each test makes its own RSA key pair and signs the purchase JSON, so the
 * game's signature check decides between the success and fail messages. messages() collects
 * everything sent during a test, so count gives the number of times one exact message appeared.
 * The last two tests check the tracking lines that the HasOffers and Flurry code writes to the
 * log.
 */
package com.rentevo.magictable.global;

import static org.junit.Assert.*;

import android.util.Base64;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;

/** Purchases (unpaid, and paid by the test alone), consuming, HasOffers and Flurry. */
public class BillingTest extends GameTestSupport {

    /**
     * The success message repeats these fields in the order
     * productId:orderId:purchaseTime:purchaseToken:signature:developerPayload:purchaseState.
     */
    private static final String JSON = "{\"orderId\":\"GPA.1\",\"productId\":\"gem_100\",\"purchaseTime\":1700000000000,"
            + "\"purchaseState\":0,\"developerPayload\":\"p1\",\"purchaseToken\":\"tok1\"}";

    private KeyPair keys;

    @Before
    public void makeKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A new 1024-bit key pair for each test keeps signatures from one test from passing in
        // another.
        generator.initialize(1024);
        keys = generator.generateKeyPair();
    }

    private String sign(String data) throws Exception {
        // SHA1withRSA over the UTF-8 bytes, Base64 with no line breaks. The success case shows the
        // game's check accepts this form.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes("UTF-8"));
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    }

    /** The game with the test's own key, and gem_100 paid by this test. */
    private YourGameActivity paidGame(String signature) throws Exception {
        YourGameActivity game = startGame();
        // getEncoded gives the X.509 form of the public key, which becomes the game's key here.
        game.base64EncodedPublicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        IabHelper.setPaidForTest(new Purchase(JSON, signature));
        return game;
    }

    private static int count(String message) {
        return Collections.frequency(messages(), message);
    }

    @Test
    public void purchaseIsUnpaidAndRetriedAfterSetupWhenBillingWasNotSetUp() {
        YourGameActivity game = startGame();
        game.Purchase("gem_100", "p1");
        // Billing was never set up, so the purchase fails with an empty argument.
        assertEquals(1, count("PhonePlugin\tOnPurchaseFailAndroid\t"));
        IabHelper first = game.mHelper;
        // With IsBilling false, Purchase sets up a new helper first and then turns IsBilling on.
        // It still fails because nothing has been paid.
        game.IsBilling = false;
        game.Purchase("gem_100", "p1");
        assertNotSame(first, game.mHelper);
        assertTrue(game.IsBilling);
        assertEquals(2, count("PhonePlugin\tOnPurchaseFailAndroid\t"));
    }

    @Test
    public void paidPurchaseSucceedsOnlyWithAValidSignature() throws Exception {
        String signature = sign(JSON);
        YourGameActivity game = paidGame(signature);
        game.Purchase("gem_100", "p1");
        assertEquals(1, count("PhonePlugin\tOnPurchaseSuccessAndroid\tgem_100:GPA.1:1700000000000:tok1:" + signature + ":p1:0"));

        // The signature covers JSON with a different token, so it does not match the purchase and
        // verification fails.
        game = paidGame(sign(JSON.replace("tok1", "tok2")));
        game.Purchase("gem_100", "p1");
        assertEquals(1, count("PhonePlugin\tOnPurchaseFailAndroid\t"));

        game = paidGame(signature);
        // A key that is not valid Base64 for a public key also fails, which makes the second Fail.
        game.base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        game.Purchase("gem_100", "p1");
        assertEquals(2, count("PhonePlugin\tOnPurchaseFailAndroid\t"));
    }

    @Test
    public void consumingSucceedsForTheBoughtItemOnly() throws Exception {
        YourGameActivity game = startGame();
        // With nothing bought, consuming fails.
        game.ConsumePurchasedItem();
        assertEquals(1, count("PhonePlugin\tOnConsumePurchasedItem\tFail"));

        game = paidGame(sign(JSON));
        game.Purchase("gem_100", "p1");
        game.ConsumePurchasedItem();
        assertEquals(1, count("PhonePlugin\tOnConsumePurchasedItem\tSuccess"));
    }

    @Test
    public void unconsumedItemIsFoundWhenOwnedAndThenConsumed() throws Exception {
        YourGameActivity game = startGame();
        // Nothing is owned, so the answer is NoItem.
        game.IsNotConsumedItem("gem_100");
        assertEquals(1, count("PhonePlugin\tOnIsNotConsumedItemFail\tNoItem"));

        game = paidGame(sign(JSON));
        game.IsNotConsumedItem("gem_100");
        assertEquals(1, count("PhonePlugin\tOnIsNotConsumedItemSuccess\tgem_100:GPA.1:1700000000000:tok1:" + sign(JSON) + ":p1:0"));
        game.ConsumeNotConsumedItem();
        assertEquals(1, count("PhonePlugin\tOnConsumeNotConsumedItem\tSuccess"));
    }

    @Test
    public void hasOffersTracksTheInstallAndPurchases() {
        YourGameActivity game = startGame();
        assertTrue(logs("MobileAppTracker").contains("install advertiser YOUR_ADVERTISER_ID"));
        game._Hasoffers_Purchase(1.99f);
        // The float is widened to double before it becomes text, so the expected text is
        // 1.9900000095367432 rather than 1.99.
        assertTrue(logs("MobileAppTracker").contains("purchase " + (double) 1.99f + " USD"));
    }

    @Test
    public void flurrySessionStartsWithTheProfileKeyAndEnds() {
        // DRMLicensing is set up first, as on a real launch, before the game screen starts.
        Robolectric.buildActivity(DRMLicensing.class).setup();
        startGame();
        assertTrue(logs("FlurryAgent").contains("session start YOUR_FLURRY_API_KEY"));
        // Both pause and stop run before the session end line is checked.
        controller.pause().stop();
        assertTrue(logs("FlurryAgent").contains("session end"));
    }
}
