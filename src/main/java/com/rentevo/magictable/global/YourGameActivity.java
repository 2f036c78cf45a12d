/*
 * Hosts the Unity player and bridges Unity scripts to Android services: Google+ and Play Games
 * sign-in, achievements, in-app billing, Facebook sessions, posts and invites, news banners,
 * offerwall and live-login SDKs, photo upload, the clipboard and device identifiers. Unity calls
 * the public methods, and results go back through UnityPlayer.UnitySendMessage, mostly to the
 * "PhonePlugin" object. SDK view work requested from Unity is posted either as customHandler
 * messages or through runOnUiThread. onCreate must run first, because it builds mGoogleApiClient,
 * mGameHelper, mHelper and the Facebook session that later calls dereference. onActivityResult
 * passes each result to photo handling, billing, Google+ sign-in and GameHelper according to its
 * request code.
 */
package com.rentevo.magictable.global;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.example.android.trivialdrivesample.util.Security;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.flurry.android.FlurryAgent;
import com.rentevo.lib.GvActivity;
import com.rentevo.lib.manager.GvDataManager;
import com.rentevo.lib.news.GvNews;
import com.rentevo.lib.profile.GvProfileData;
import com.rentevo.lib.utils.GvUtils;
import com.rentevo.lib.views.GvNewsAddressView;
import com.rentevo.lib.views.GvViewController;
import com.rentevo.nexus2.cpi.RentevoGift;
import com.rentevo.nexus2.cpi.RentevoGiftListener;
import com.rentevo.nexus2.cpi.GiftData;
import com.rentevo.nexus2.live.RentevoLive;
import com.rentevo.nexus2.live.RentevoLiveButton;
import com.rentevo.nexus2.live.RentevoLiveListener;
import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusShare;
import com.google.android.gms.plus.model.people.Person;
import com.mobileapptracker.MobileAppTracker;
import com.jaldeto.hiddencardsdk.HiddenCard;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kr.susemi99.testgamecenter.base_game_utils.GameHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for the live-login and gift SDKs, for GoogleApiClient
 * connection events and for GameHelper sign-in events, so every callback lands in the fields
 * declared below.
 */
public class YourGameActivity extends GvActivity implements
RentevoLiveListener, RentevoGiftListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GameHelper.GameHelperListener
{
	    /** Request code used to invoke sign in user interactions. */
	  private final static int RC_SIGN_IN = 0;
	    /**
	     * Bit flags for GameHelper.setup; CLIENT_ALL is 0x01 | 0x02 | 0x04 = 0x07. Only
	     * CLIENT_GAMES is used, as the default of mRequestedClients.
	     */
	    public static final int CLIENT_GAMES = 0x01;
	    public static final int CLIENT_PLUS = 0x02;
	    public static final int CLIENT_APPSTATE = 0x04;
	    public static final int CLIENT_ALL = CLIENT_GAMES | CLIENT_PLUS | CLIENT_APPSTATE;
	    
	    /**
	     * Set by GooglePlusSign and cleared by onConnected or by a non-OK sign-in activity result.
	     * While it is true, onConnectionFailed opens the resolution UI at once instead of only
	     * storing the failure.
	     */
	    private boolean mSignInClicked;
	    /** Whether we are in the process of resolving a connection failure. */
	    private boolean mIntentInProgress;
	    

	    
	    /** Client used to interact with Google APIs. */
	    private GoogleApiClient mGoogleApiClient = null;
	    
	   
    /**
     * Null until onCreate builds it and again after onDestroy, which is why the lifecycle and key
     * methods check it before forwarding.
     */
    private UnityPlayer mUnityPlayer;
    /**
     * Static, so it is shared by every instance. onResume sets it to true and onStop sets it to
     * false.
     */
    public static boolean mActivityIsRunning = false;
    /**
     * Request code for launchPurchaseFlow. onActivityResult hands every non-photo result to
     * mHelper while IsBilling is true, and mHelper picks its own result out by this code.
     */
    static final int RC_REQUEST = 75242;

    //-------------------------
    // android ui view
    //-------------------------
    private View inflateLayout; 

    static final String applicationId = "YOUR_FACEBOOK_APP_ID";

    //-------------------------
    // GCM - GoogleCloudMessage
    //-------------------------
    private static String COLLAPSE_KEY = String.valueOf( Math.random() % 100 + 1 );
    private static boolean DELAY_WHILE_IDLE = true;
    private static int TIME_TO_LIVE = 3;
    private static int RETRY = 3;

    //-------------------------
    // Handler
    //-------------------------
    private Handler mHandler = new Handler();

    /**
     * Kept from onCreate so that createFbSession can restore a Facebook session from the saved
     * state.
     */
    private Bundle savedInstanceState;

    
    //-------------------------
    // Google+
    //-------------------------

    
    @Override
    public void onConnected(Bundle connectionHint) 
    {
        // Once connected, later connection failures are only stored and no longer start resolution
        // UI on their own.
        mSignInClicked = false;
    }
    
    
    /**
     * Unity gets GP_OnReqMyInfo with the Plus account id, or with "0" when there is no current
     * person. The gender and name lookups do not change what is sent.
     */
    private void saveGooglePlusUserData(final com.google.android.gms.plus.model.people.Person currentPerson) 
    {
        if (currentPerson == null) {
            UnityPlayer.UnitySendMessage("PhonePlugin", "GP_OnReqMyInfo", "0");
        } else 
        {
            Log.d( TAG, "currentPerson != null");
            currentPerson.getGender();
            Person.Name name = currentPerson.getName();
            String account_id = currentPerson.getId();
        	
            try {
                JSONObject jObj = new JSONObject(name.toString());
                jObj.getString("givenName");
                jObj.getString("familyName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UnityPlayer.UnitySendMessage("PhonePlugin", "GP_OnReqMyInfo", account_id);
        }
        
    }
    
    @Override
    public void onConnectionSuspended(int cause) {
        // A suspended connection is reconnected at once, with no back-off and no message to Unity.
        mGoogleApiClient.connect();
        
    }
    
    @Override
    public void onConnectionFailed(ConnectionResult result) 
    {
    	 // While a resolution activity is open, mIntentInProgress is true and new failures are
    	 // ignored, so two resolution UIs never stack.
    	 if (!mIntentInProgress) 
    	 {
            // Stored even when no sign-in was requested, so that a later GooglePlusSign can
            // resolve a failure that arrived before the click.
            mConnectionResult = result;
            
             if (mSignInClicked) 
             {
                 // The user has already clicked 'sign-in' so we attempt to
                 // resolve all
                 // errors until the user is signed in, or they cancel.
                 resolveSignInError();
             }
        }
        
    }
    
    /** Last connection failure, kept to resolve sign-in errors. */
    private ConnectionResult mConnectionResult;

    
    //-------------------------
    // Billing
    //-------------------------
    IabHelper mHelper;
    String TAG = "Unity";

    /**
     * The same key is passed to IabHelper setup and to Security.verifyPurchase for every purchase
     * and inventory check.
     */
    String base64EncodedPublicKey ="YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Written only by the setup listeners. It gates launching, consuming, inventory queries and
     * the forwarding of activity results to mHelper.
     */
    boolean IsBilling = false;
    /**
     * Holds the item of the last Purchase call so that it survives the asynchronous helper
     * rebuild; mPendingPayload below does the same for the payload.
     */
    String mPendingItem;
    String mPendingPayload;

    //-------------------------
    // Facebook
    //-------------------------
    Purchase mPurchasedInfo;
    boolean IsFacebookLogin = false;
    boolean IsGooglePlusLogin = false;
    
    /**
     * The same callback is passed to every Facebook open and permission request in this class, so
     * permission grants for pending posts always reach it.
     */
    private Session.StatusCallback statusCallback = new SessionStatusCallback();
    /**
     * A single slot. A second post made before the first grant arrives overwrites it, so only the
     * latest post is retried.
     */
    Runnable mPendingPost;

    //-------------------------
    // UnityListner
    //-------------------------
    String unityListener = null;

    /**
     * What-codes for customHandler. The Unity-facing methods post these instead of calling the
     * SDKs directly, so the SDK view calls run on the handler's thread.
     */
    final int MSG_CPI = 1;
    final int MSG_GVL = 2;
    final int MSG_GVL_VISIBLE = 3;
    final int MSG_GVL_INVISIBLE = 4;  
    final int MSG_CPI_VISIBLE = 5;
    final int MSG_CPI_INVISIBLE = 6;
    final int MSG_GVL_OPEN = 7;
    final int MSG_CPI_SCREEN = 8;
    final int MSG_NEWS_VISIBLE = 9;
    final int MSG_NEWS_INVISIBLE = 10;
    final int MSG_NEWS_ALL_INVISIBLE = 11;
    final int MSG_RENTEVO_LOGO = 12;


    /**
     * Created with no looper argument during construction, so it runs on the thread that built the
     * activity. Each message code maps to exactly one SDK call, and unknown codes are ignored.
     */
    private Handler customHandler = new Handler()
    {
        public void handleMessage(android.os.Message msg) 
        {
           switch(msg.what) 
           {
                   case MSG_NEWS_VISIBLE:
                      // arg1 carries the banner address id set by showNewsBanner or
                      // hideNewsBanner.
                      GvNews.showNewsBanner(msg.arg1);
                      break;

                   case MSG_NEWS_INVISIBLE:
                      GvNews.hideNewsBanner(msg.arg1);
                      break;
                      
                   case MSG_NEWS_ALL_INVISIBLE:
                      GvNews.hideAllNewsBanners();
                      break;


                   case MSG_CPI:
                     RentevoGift.requestRentevoGift();
                     break;
                        
                   case MSG_GVL:
                     reqestRentevoLiveLogin();
                     break;
                        
                   case MSG_GVL_VISIBLE:
                     RentevoLive.shared().showLiveButton();
                     break;
                        
                   case MSG_GVL_INVISIBLE:
                     RentevoLive.shared().hideLiveButton();
                     break;

                   case MSG_CPI_VISIBLE:
                     RentevoGift.showOfferButton();
                     break;
                        
                   case MSG_CPI_INVISIBLE:
                     RentevoGift.hideOfferButton();
                     break;
                        
                   case MSG_GVL_OPEN:
                     RentevoLive.shared().reqeustRentevoLiveApp();
                     break;
                     
                   case MSG_CPI_SCREEN:
                     RentevoGift.requestOffer();
                     break;

                   case MSG_RENTEVO_LOGO: 
                   {
                      // Shows the logo together with the rentevo_ci_snd raw sound, then hides it
                      // 3000 ms later through mHandler. A second request within those 3 s
                      // schedules a second hide.
                      GvViewController.shared().showRentevoLogo( R.raw.rentevo_ci_snd);
                       mHandler.postDelayed( new Runnable()
                       {
                           @Override
                           public void run()
                           {
                              GvViewController.shared().hideRentevoLogo();
                           }
                       }, 3000);
                   }
                   break;
           }
        }
    };
    
  /**
   * Acts only when a post is waiting in mPendingPost. A token update after the publish grant
   * re-runs the post; an exception reports failure to Unity.
   */
  private class SessionStatusCallback implements Session.StatusCallback 
    {
        @Override
        public void call(Session session, SessionState state, Exception exception) 
        {
            state.isOpened();
            // A post waiting for the publish permission is made once it is granted, and fails when
            // the grant does.
            if (mPendingPost != null && (state == SessionState.OPENED_TOKEN_UPDATED || exception != null))
            {
               // The slot is cleared before the post runs again, so the re-run, which checks
               // permissions anew, cannot be fired a second time by a later state change.
               Runnable post = mPendingPost;
               mPendingPost = null;
               if (exception == null)
                  runOnUiThread(post);
               else
                  UnityPlayer.UnitySendMessage("PhonePlugin", "On_Posting_Result_Android_Fail", "");
            }
        }
    }
    
  
      /**
       * Shared by PostToMeImageWall and PostToMeWall. A graph object without an "id" fails at
       * once; otherwise the response error decides. For example, a response with an error and no
       * graph object leaves id null and sends On_Posting_Result_Android_Fail.
       */
      Request.Callback requestCallback = new Request.Callback()
   {
       
      @Override
      public void onCompleted(final Response response)
      {
         com.facebook.model.GraphObject graphObject = response.getGraphObject();
         String id = null;
         // A failed request carries no graph object
         if (graphObject != null)
         {
            JSONObject jsonObject = graphObject.getInnerJSONObject();
            try
            {
               id = jsonObject.getString("id");
            } catch (JSONException e)
            {
               Log.i(TAG, "JSON error " + e.getMessage());
               UnityPlayer.UnitySendMessage("PhonePlugin", "On_Posting_Result_Android_Fail", "");
               return;
               
            }
         }
         FacebookRequestError error = response.getError();
         if (error != null)
         {
            Log.d(TAG, error.getErrorMessage());
            UnityPlayer.UnitySendMessage("PhonePlugin", "On_Posting_Result_Android_Fail", "");
         } else
         {
            Log.d(TAG, "success post score to wall. " + id);
            UnityPlayer.UnitySendMessage("PhonePlugin", "On_Posting_Result_Android_Sucess", "");
         }

      }

   };
    /**
     * Set by SelectPhoto and read by imageUpload on a worker thread; the name becomes the upload
     * filename and the URL is the POST target. mPhotoUrl below is paired with it.
     */
    String mPhotoName;
    String mPhotoUrl;
    /**
     * The invite dialog currently shown, with its action and params in the next two fields. All
     * three are set in showDialogWithoutNotificationBar and cleared when the dialog completes.
     */
    private WebDialog dialog = null;
    private String dialogAction = null;
    private Bundle dialogParams = null;
  //-------------------------
    // HasOffers
    //-------------------------
    public MobileAppTracker mobileAppTracker = null;

    
	


    /**
     * Only logs; nothing reaches Unity when the logo ends.
     */
    @Override
    public void onRentevoLogoEnd() 
    {
    	GvUtils.log("+-------------------------------");
    	GvUtils.log("|" + "YourAndroidActivity onRentevoLogoEnd" + "\t\t " );
    	GvUtils.log("+-------------------------------");    	
    }

    //-------------------------
    // Rentevo Gift Listener
    //-------------------------
    @Override
    public void onGetGift(JSONObject rtnjson) 
    {
        // The log gets an indented copy (toString(5)), while Unity gets the compact string. A
        // JSONException or a null object both become onGetGiftFailed, with different messages.
        if (rtnjson != null)
        {
            try 
            {
            	   GvUtils.log("onGetGift:" +    rtnjson.toString(5));
               UnityPlayer.UnitySendMessage("PhonePlugin", "onGetGift", rtnjson.toString());

            }catch (JSONException e)
            {   
                e.printStackTrace();
                UnityPlayer.UnitySendMessage("PhonePlugin", "onGetGiftFailed", "json exception:" +  e.getMessage());
            }
        } else 
        {
            UnityPlayer.UnitySendMessage("PhonePlugin", "onGetGiftFailed", "null json");
        }
    }

    @Override
    public void onGetGiftFailed(String arg0)
    {
        // Passes the SDK's failure text to Unity unchanged.
        UnityPlayer.UnitySendMessage("PhonePlugin", "onGetGiftFailed", arg0);
    }
    
    //-------------------------
    //-------------------------
    //-------------------------
    //android <--> Unity
    //-------------------------
    //-------------------------
    //-------------------------
    public String getRentevoLiveID()
    {
       // Synchronous getters for Unity that read the live SDK singleton; getRentevoLivePW below
       // works the same way.
       return RentevoLive.shared().getLoginId();
    }
    
    public String getRentevoLivePW()
    {
       return RentevoLive.shared().getLoginPw();
    }
    
    public int isRentevoLiveLogined()
    {
       // Returns 1 or 0 instead of a boolean for the Unity side.
       return RentevoLive.shared().isLogined() ? 1 : 0;
    }
    
    /**
     * Called directly by customHandler for MSG_GVL. Unity should call requestRentevoLiveLogin,
     * which posts that message, rather than this method.
     */
    public void reqestRentevoLiveLogin()
    {
		System.out.println( "+-------------------------------");
		System.out.println( "|\trequesRentevoLiveLogin \t" );
		System.out.println( "+-------------------------------"); 
       RentevoLive.shared().requestLogin(null);
    }

    
    

    
    //-------------------------
    //-------------------------
    //-------------------------
    //Override
    //-------------------------
    //-------------------------
    //-------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: the Google clients and GameHelper must exist before onStart runs,
        // and the Unity view must be the content view before the overlay is added on top of it.
        super.onCreate(savedInstanceState);
        
        this.savedInstanceState = savedInstanceState;
        
        // Mobile App Tracker Instant
        mobileAppTracker = new MobileAppTracker( this,  "YOUR_ADVERTISER_ID", "YOUR_CONVERSION_KEY");
        // Install tracking runs on every onCreate, including after a configuration restart.
        mobileAppTracker.trackInstall();
        
        
        // Built here but connected only in onStart and disconnected in onStop; failures arrive in
        // onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
        .addApi(Plus.API)
        .addScope(Plus.SCOPE_PLUS_LOGIN)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .build();
        
        // setRequestedClients and enableDebugLog only take effect here if called before this
        // point; the defaults are CLIENT_GAMES with no extra scopes.
        mGameHelper = new GameHelper(this);
        
        if( mDebugLog )
        {
           mGameHelper.enableDebugLog(mDebugLog, mDebugTag);
        }
        
        mGameHelper.setup( this, mRequestedClients, mAdditionalScopes);
        
        //--- Hidden Card ---//
        int servIP = 1;
        HiddenCard.ApplicationStarted( servIP, this, "YOUR_HIDDEN_CARD_KEY");
        
        //--- Facebook Install ---//
        Settings.publishInstallAsync(getApplicationContext(), getString(R.string.app_id));

        
        //===================
        //| GvBasis Start
        //===================
        GvUtils.log("+-------------------------------");
        GvUtils.log("|YourActivity for Unity3D" + "\t\t " );
        GvUtils.log("+-------------------------------");
        
        mUnityPlayer = new UnityPlayer(this);
        
        // Reads gles_mode from Unity's own settings, defaulting to 1, and 32-bit colour is
        // switched off.
        int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
        
        boolean trueColor8888 = false;
        
        mUnityPlayer.init(glesMode, trueColor8888);

        View playerView = mUnityPlayer.getView();
 
        // The Unity view must be the content view first. The overlay added below sits on top of
        // it, and its background is fully transparent, so the game stays visible.
        setContentView(playerView);
 
        // The player view takes focus so key events reach it before the overlay.
        playerView.requestFocus();

        LayoutInflater inflater = this.getLayoutInflater();

        // Inflated without a parent, so the layout's root parameters are dropped and the
        // fill-parent parameters of addContentView apply instead.
        inflateLayout = inflater.inflate(R.layout.main, null);       
        
        inflateLayout.setBackgroundColor(Color.TRANSPARENT);
        
        this.addContentView(inflateLayout, new FrameLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        
        // Used if the package lookup fails; the version string is later passed to GvNews.connect.
        String currentVersion = "1.0.0";
        
        try {
           PackageInfo i = this.getPackageManager().getPackageInfo(getPackageName(), 0);
           currentVersion = i.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        {
            // Setup is asynchronous, so IsBilling stays false until the listener fires, and a
            // Purchase made before then takes the rebuild path.
            mHelper = new IabHelper(this, base64EncodedPublicKey);
            mHelper.enableDebugLogging(true, "Unity");

            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() 
            {
                public void onIabSetupFinished(IabResult result) 
                {
                    Log.d(TAG, "Setup finished.");

                    if (!result.isSuccess()) 
                    {
                       IsBilling = false;
                    }
                    else
                    {
                        IsBilling = true;
                    }
                }
             });
        }
        // The view controller's views go into R.id.mainLayout inside the transparent overlay, so
        // they draw above the game.
        GvViewController.shared().initialize( myActivity);
        GvViewController.shared().addToTargetViewGroup( (ViewGroup)findViewById(R.id.mainLayout));
        
        //--- News banner slots ---//
        GvNews.addNewsBannerAddressId( myActivity, 1651, 2, 1); 
        GvNews.addNewsBannerAddressId( myActivity, 1649, 1, -1); 
        GvNews.addNewsBannerAddressId( myActivity, 1650, 1, -1); 

        GvNews.connect(this, "YOUR_NEWS_APP_ID", currentVersion, "1", getResolution());
        
        
        //===================
        //| Rentevo CPI Start
        //===================
        
        RentevoGift.connect(this, "YOUR_GIFT_APP_ID", GvProfileData.getGid(), GvProfileData.getSale_cd(), GvProfileData.getCompany());
        
        // View 1 of the controller is cast to ImageButton, so that slot must hold an ImageButton
        // or the cast throws during onCreate.
        ImageButton btnOfferwall = (ImageButton)GvViewController.shared().getView( 1 );
        RentevoGift.setOfferwallButton(btnOfferwall);
        //--- 게이밀 CPI리스너 연결 ---//
        RentevoGift.setGiftListener(this);
        RentevoGift.setConfirmType(1);
        
        //===================
        //| Rentevo Live Start
        //===================
        RentevoLive.shared().initialize(this,GvProfileData.getGid(), GvProfileData.getSale_cd(), GvProfileData.getCompany(), 1);
        // The verification info comes from the device: phone number, two device ids, model, OS
        // version, language and carrier.
        RentevoLive.shared().setVerificationInfo( GvUtils.getPhoneNumber(this),
           GvUtils.getUDID(this),
           GvUtils.getUUID(this),
           GvUtils.getPhoneModel(),
           GvUtils.getOsVersion(),
           GvUtils.getLanguage(this), 
           GvUtils.getCarrierName(this));
        
       //--- Forward live events to Unity ---//
       RentevoLive.shared().setLiveEventListener( new RentevoLive.RentevoLiveEventListener() {
          @Override
          public void onEvent(int _eventParam) {
             String _message = " ";
             // Maps the SDK's event codes to names: -2 cancel, -1 fail, 0 start, 1 success and 32
             // phonebook end. Any other code sends a single space. Nothing is sent until
             // setUnityListerner has stored a non-null name.
             switch( _eventParam ){
             case -2 : 
                _message ="LIVE_EVENT_LOGIN_CANCEL";
                break;
             case -1:
                _message ="LIVE_EVENT_LOGIN_FAIL";
                break;
             case 0: 
                _message = "LIVE_EVENT_LOGIN_START";
                break;
             case 1: 
                _message = "LIVE_EVENT_LOGIN_SUCCESS";
                break;
             case 32 :
                _message = "LIVE_PHONEBOOK_PROCESS_END";
                break;
             }
             
             if( unityListener != null )
             {
                UnityPlayer.UnitySendMessage("PhonePlugin", "RentevoLiveOnEvent", _message);
             }
          }
       });

       
        // The button is its own click listener and is also registered with the SDK, which shows or
        // hides it.
        RentevoLiveButton btnLive = (RentevoLiveButton)findViewById(R.id.buttonLive);
        btnLive.setOnClickListener(btnLive);
        RentevoLive.shared().setLiveButton(btnLive);

        RentevoLive.shared().setAdditionalInfo("YOUR_RENTEVO_LIVE_KEY", this);
     
        // Checks the stored login at startup; the outcome arrives through the live event listener.
        RentevoLive.shared().checkLogin();
        
        
        mMessageExecuteUrl = DRMLicensing.mMessageExecuteUrl;

        // Runs last, so savedInstanceState is already stored for the session restore.
        createFbSession();
        
       
    }
    
   /**
    * Uses the active session, or one restored from saved state, or a newly built one, in that
    * order. It opens the session only when a cached token is loaded, so startup never shows the
    * login UI.
    */
   void createFbSession()
   {
  // start Facebook Login
      Session session = Session.getActiveSession();
      if (session == null) 
      {
         Log.d("Unity", "session == null");
         if (savedInstanceState != null) 
         {
            session = Session.restoreSession(this, null, statusCallback, savedInstanceState);
         }
      }
      if (session == null) 
      {
         session = new Session.Builder(this).setApplicationId("YOUR_FACEBOOK_APP_ID").build();
      }
      Session.setActiveSession(session);
      if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
         session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
         
      }
      // end Facebook Login

   }

    //for ConfigurationChanged
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if( mUnityPlayer != null )
        {
            mUnityPlayer.configurationChanged(newConfig);
        }
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if( mUnityPlayer != null )
        {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }
    
    // Pass multiple-key events to Unity.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events go to Unity here; down and up events reach onKeyDown and
        // onKeyUp through super.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE && mUnityPlayer != null )
        {
            return mUnityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
        }
        return super.dispatchKeyEvent(event);
    }





   @Override
    protected void onStart()
    {
        super.onStart();
        // The gift session, Flurry session, Google client and GameHelper start here and are ended
        // in reverse roles in onStop.
        RentevoGift.startSession();

        // Flurry Log Data
        FlurryAgent.onStartSession( this, GvProfileData.getFlurryApiKey());
        
        
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
        mGameHelper.onStart(this);
        
    }

    @Override
    protected void onPause() 
    {
        super.onPause();
        // Unity is paused here but resumed only in onGameResume, not in onResume.
        if( mUnityPlayer != null)
        {
            GvUtils.log("+-------------------------------");
            GvUtils.log("|" + "YourAndroidActivity mUnityPlayer.onPause" );
            GvUtils.log("+-------------------------------");
            mUnityPlayer.pause();
        }
        
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        RentevoGift.endSession();
        GvNews.endSession();

        // Flurry Log Data
        FlurryAgent.setLogEnabled( false );
        FlurryAgent.onEndSession( this );

        
        if( mUnityPlayer != null)
        {
            mUnityPlayer.pause();
        }

        // Cleared before the Google clients disconnect; onResume sets it again.
        mActivityIsRunning = false;
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        // Matches the mGameHelper.onStart call in onStart.
        mGameHelper.onStop();
    }

    @Override
    protected void onDestroy() 
    {     
        super.onDestroy();  
    
        GvUtils.log("+-------------------------------");
        GvUtils.log("|" + "YourAndroidActivity onDestroy!!" + "\t\t " );
        GvUtils.log("+-------------------------------");
        if (mUnityPlayer != null)
        {
            GvUtils.log("+-------------------------------");
            GvUtils.log("|" + "mUnityPlayer.removeAllViews();");
            GvUtils.log("|" + "mUnityPlayer = null;" );
            GvUtils.log("+-------------------------------");
            // Removes the player's child views and drops the reference, so later lifecycle calls
            // see null and skip Unity.
            mUnityPlayer.removeAllViews();
            mUnityPlayer = null;
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();

        GvUtils.log("+-------------------------------");
        GvUtils.log("|" + "YourAndroidActivity onResume" + "\t\t " );
        GvUtils.log("+-------------------------------");
        mActivityIsRunning = true;
    }
    
    @Override
    public void onGameResume()  
    {
        // Resumes the player and tells Unity to restore sound. This is the only place the player
        // is resumed after onPause.
        super.onGameResume();
      
      GvUtils.log("+==================");
      GvUtils.log("|onGameResume : ");
      GvUtils.log("+==================");

        if( mUnityPlayer != null)
        {
            mUnityPlayer.resume();

        }
        
        UnityPlayer.UnitySendMessage("PhonePlugin", "onGameResume", "Do Sound Resume!!");
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are handled here instead of being passed to Unity.
        boolean result = true;
        // The back key goes to Unity alone. The volume keys change the music stream with the
        // system UI and are consumed by returning true. Other keys need both Unity and super to
        // return true; for example, Unity true and super false returns false.
        AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        
        switch(keyCode)
        {
        case KeyEvent.KEYCODE_BACK:
            if( mUnityPlayer != null ){
                result = mUnityPlayer.onKeyDown(keyCode, event);
            }else {
                result = false;
            }
            break;
            
        case KeyEvent.KEYCODE_VOLUME_UP:
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            break;          

        case KeyEvent.KEYCODE_VOLUME_DOWN:
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            break;
            
        default:
            if ( mUnityPlayer != null )
            {
               result = mUnityPlayer.onKeyDown(keyCode, event);
               result = result && super.onKeyDown( keyCode, event);
            }else{
                result = super.onKeyDown(keyCode, event);
            }
        }

        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns false when there is no player; otherwise both Unity and super must accept the
        // key.
        boolean result = false;
        if( mUnityPlayer != null ){
           result = mUnityPlayer.onKeyUp(keyCode, event);
           result = result && super.onKeyUp(keyCode, event);
        }
        return result;
    }
    

    
    /**
     * When a connection attempt is running, only the flags are set and onConnectionFailed does the
     * resolution later. IsGooglePlusLogin is set even if no sign-in starts.
     */
    void GooglePlusSign()
    {
        if (!mGoogleApiClient.isConnecting()) 
        {
            mSignInClicked = true;
            resolveSignInError();
        }
        
        IsGooglePlusLogin = true;
        
    }
    
    void GooglePlusSign_out()
    {
        // Clears the default account, then disconnects and reconnects, so the new connection
        // result is stored for the next GooglePlusSign.
        if(  mGoogleApiClient != null && mGoogleApiClient.isConnected())
        {
          Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
          mGoogleApiClient.disconnect();
          mGoogleApiClient.connect();    

        }
        IsGooglePlusLogin = false;
        
    }
    
    /**
     * When the client is not connected nothing is sent to Unity, so a GP_OnReqMyInfo reply only
     * comes after a successful connection.
     */
    void GooglePlusMyInfo()
    {
        if(  mGoogleApiClient != null && mGoogleApiClient.isConnected())
        {
          Person currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
          saveGooglePlusUserData(currentPerson);          
        }
    }
    
    boolean IsGooglePlus()
    {
       Log.d(TAG, "IsGooglePlus");
       // Reports the live connection state, not IsGooglePlusLogin.
       if(  mGoogleApiClient != null && mGoogleApiClient.isConnected() )
        {
          Log.d(TAG, "IsGooglePlus = true");
          return true;          
        }
        else
        {
           Log.d(TAG, "IsGooglePlus = false");
          return false;
        }
    }
    
    void GooglePlusPost()
    {
        // The share text and URL are fixed and are not taken from Unity.
        Intent shareIntent = new PlusShare.Builder(this)
           .setType("text/plain")
           .setText("Welcome to the Google+ platform.")
           .setContentUrl(Uri.parse("https://developers.google.com/+/"))
           .getIntent();

        // Request code 0 equals RC_SIGN_IN, so the share result also enters the sign-in branch of
        // onActivityResult, which clears mIntentInProgress and may reconnect.
        startActivityForResult(shareIntent, 0);
    }
    
   /**
    * mIntentInProgress is set before the resolution UI starts, so onConnectionFailed ignores
    * further failures until onActivityResult clears it. When no failure is stored, or it has no
    * resolution, nothing happens and no message reaches Unity.
    */
   private void resolveSignInError() {
       if (mConnectionResult != null && mConnectionResult.hasResolution()) {
           try {
               mIntentInProgress = true;
               startIntentSenderForResult(mConnectionResult.getResolution().getIntentSender(),
                       RC_SIGN_IN, null, 0, 0, 0);
           } catch (IntentSender.SendIntentException e) {
               // The intent was canceled before it was sent.  Return to the default
               // state and attempt to connect to get an updated ConnectionResult.
               mIntentInProgress = false;
               // Reconnecting gives onConnectionFailed a fresh result, which is resolved again
               // only while mSignInClicked is true.
               mGoogleApiClient.connect();
           }
       }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      // Every result, whatever its code, goes to the Facebook session first so login and
      // permission dialogs can finish.
      Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
      super.onActivityResult(requestCode, resultCode, data);
      
      // The else-if means photo results never reach mHelper; every other code is forwarded to
      // billing while IsBilling is true.
      if (requestCode == mPhotoRequestCode)
      {
         OnPhotoActivityResult(requestCode, resultCode, data);
      }
      else
      if( IsBilling )
      {
         mHelper.handleActivityResult(requestCode, resultCode, data);
      }

      // Also entered by the GooglePlusPost share result, which uses the same code 0.
      if (requestCode == RC_SIGN_IN)
      {
         if (resultCode != RESULT_OK) 
         {
            mSignInClicked = false;
         }
         
      Log.d(TAG, "requestCode == RESULT_OK");
      
      mIntentInProgress = false;

      if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting()) {
          mGoogleApiClient.connect();
      }
         
      }
      // GameHelper sees every result, including code 124 from ShowAchievement.
      mGameHelper.onActivityResult(requestCode, resultCode, data);
      
   }

    /**
     * Only tested for null, by the live event listener; the name itself is not used as a message
     * target.
     */
    public void setUnityListerner( String _listenerName )
    {
        unityListener = _listenerName;
    }

    public String getPhoneNumber(){
        return GvUtils.getPhoneNumber(this);
    }
    
    public String getUUID(){
        return GvUtils.getUUID(this);
    }
    
    public String getUDID(){
        return GvUtils.getUDID(this);
    }
    
    public String getLanguage(){
        return GvUtils.getLanguage(this);
    }
    
    public String getMacAddress(){
       return GvUtils.getMacAddress(this);
    }
    
    public boolean isUserAcceptC2dm()
    {
        return GvDataManager.shared().isUserAcceptC2dm( this);
    }
    
    public void setUserAcceptC2dm( boolean isAccept )
    {
        GvDataManager.shared().setUserAcceptC2dm( this, isAccept );
    }
    
    /**
     * All arguments are passed on unchanged; scheduling and delivery are done in GvUtils.
     */
    public void setLocalPushNotification( int iPushID, String strTitle, String strSender, String strMessage, String strCallBackURL, int iSeconds )
    {
        GvUtils.setLocalPushNotification(myActivity.getBaseContext(), iPushID, strTitle, strSender, strMessage, strCallBackURL, iSeconds );
    
    }
    
    public void cancelLocalPushNotification( int iPushID )
    {
       System.out.println( "+-------------------------------");
       System.out.println( "        JAVA - cancelLocalPushNotification() : ID = " + iPushID );
       System.out.println( "+-------------------------------");
       
        GvUtils.cancelLocalPushNotification(myActivity.getBaseContext(), iPushID);
    }
    
    //---------------------------
    //---------------------------
    //--- GvBasis Functions ---//
    //---------------------------
    //---------------------------
    public void  showRentevoLogo()
    {
      // Posted rather than run here so the logo view is shown on customHandler's thread.
      Message msg = customHandler.obtainMessage();
      msg.what = MSG_RENTEVO_LOGO;
      customHandler.sendMessage(msg);      
    }
    
    
    
    
    //---------------------------
    //--- NEWS Functions ---//
    //---------------------------
    public void showNewsBanner( int addressid )
    {
      Log.d("Unity", "showNewsBanner" + addressid);
      // The address id travels in arg1 and is read back in handleMessage.
      Message msg = customHandler.obtainMessage();
      msg.what = MSG_NEWS_VISIBLE;
      msg.arg1 = addressid;
      customHandler.sendMessage(msg);
    }
    
    public void hideNewsBanner( int addressid )
    {
       Log.d("Unity", "hideNewsBanner" + addressid);
       Message msg = customHandler.obtainMessage();
       msg.what = MSG_NEWS_INVISIBLE;
       msg.arg1 = addressid;
       customHandler.sendMessage(msg);
    }
    
    public void hideAllNewsBanner()
    {
       Log.d("Unity", "hideAllNewsBanner");
       Message msg = customHandler.obtainMessage();
       msg.what = MSG_NEWS_ALL_INVISIBLE;
       customHandler.sendMessage(msg);
    }
    
    

    //---------------------------
    //--- CPI Functions ---//
    //---------------------------
    public void showOfferButton()
    {
    	// The CPI and live methods below all send empty messages; customHandler makes the SDK
    	// call.
    	customHandler.sendEmptyMessage( MSG_CPI_VISIBLE );
    }
    
    public void hideOfferButton()
    {
    	customHandler.sendEmptyMessage( MSG_CPI_INVISIBLE );
    }
    
    public boolean  GetOfferwallEnabled()
    {
       // Reads the SDK's static flag directly, with no thread hop.
       return GiftData.isOfferwallEnabled;
    }
    
    
    public void ShowOfferScreen()
    {
   	 customHandler.sendEmptyMessage( MSG_CPI_SCREEN );
    }
    
    public void requestRentevoGift()
    {
    	customHandler.sendEmptyMessage( MSG_CPI );
    }
    
    
    //------------------------
    //--- Rentevo Live Functions ---//
    //------------------------
    public void requestRentevoLiveLogin()
    {
    	customHandler.sendEmptyMessage( MSG_GVL );
    }
    
    public void showRentevoLive()
    {
    	customHandler.sendEmptyMessage( MSG_GVL_VISIBLE );
    }
    
    public void hideRentevoLive()
    {
    	customHandler.sendEmptyMessage( MSG_GVL_INVISIBLE );
    }
    
    public void requestRentevoLiveOpen()
    {
    	customHandler.sendEmptyMessage( MSG_GVL_OPEN );
    }

    //---------------------------
    //--- Facebook Functions ---//
    //---------------------------

    void Facebook_login() 
    {
       // A session that is neither opened nor closed is opened for read. Otherwise a new session
       // replaces the active one, is opened, and Unity gets FB_OnLoginFromWeb. For example,
       // calling this with an already open session starts a fresh login.
       IsFacebookLogin = true;
       Session session = Session.getActiveSession();
       if (!session.isOpened() && !session.isClosed()) 
       {
          session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
       }
       else 
       {
           if (session != null) 
           {
              session = new Session.Builder(this).setApplicationId("YOUR_FACEBOOK_APP_ID").build();
              Session.setActiveSession(session);
              session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
              UnityPlayer.UnitySendMessage("PhonePlugin", "FB_OnLoginFromWeb", "");
           }
       }
    }
    
    
    /**
     * Unity gets OnFacebook_Me_U with the user id only. When the request returns no user, nothing
     * is sent.
     */
    public void Facebook_Me_U()
    {
       runOnUiThread(new Runnable()
       {
       @Override
       public void run()
        {
       
           Session session = Session.getActiveSession();
           
              Request.executeMeRequestAsync(session, new Request.GraphUserCallback() 
              {
                 @Override
                 public void onCompleted(GraphUser user, Response response) 
                 {
                       if (user != null)
                       {
                          UnityPlayer.UnitySendMessage("PhonePlugin", "OnFacebook_Me_U", user.getId());
                          JSONObject jsonObj = new JSONObject();
                          try
                          {
                             jsonObj.put(user.getId(), user.getName());                       
                          } catch (JSONException e)
                          {
                             e.printStackTrace();
                          }
                          
                       }
                 }
              });
        }
       });
    }
    
    public void Facebook_Logout()
    {
       // Clearing the token means the next login cannot reuse a cached token.
       IsFacebookLogin = false;
       
       runOnUiThread(new Runnable()
       {
       @Override
       public void run()
        {
       
           Session session = Session.getActiveSession();
           if( !session.isClosed() )
              session.closeAndClearTokenInformation();
       }
       
       });
       
    }
    
    public boolean IsValidSession()
    {
       Session session = Session.getActiveSession();
      // True only for an opened state, so a created-but-unopened session counts as invalid.
      return session != null && session.getState().isOpened();
    }
    
    public void  PostToMeImageWall(final String strMsg, final String strPath)
    {
       runOnUiThread(new Runnable()
       {
       @Override
       public void run()
        {
       
           // When the publish permission is missing on an open session, the whole runnable is
           // parked in mPendingPost and asks for the grant, and it returns before any upload.
           Session session = Session.getActiveSession();
              List<String> PERMISSIONS = Arrays.asList("publish_stream");
              // Only an open session can ask for the permission. The post waits for the grant,
              // which SessionStatusCallback gets later, and is then made again.
              if (session != null && session.isOpened() && !session.getPermissions().containsAll(PERMISSIONS))
              {
                 Session.NewPermissionsRequest reauthRequest = new Session.NewPermissionsRequest(UnityPlayer.currentActivity, PERMISSIONS);
                 mPendingPost = this;
                 session.requestNewPublishPermissions(reauthRequest);
                 return;
              }

              Log.d(TAG, "PostToMeImageWall");
              Log.d(TAG, strMsg);
              Log.d(TAG, strPath);


              Bundle postParams = new Bundle();
              postParams.putString("message", strMsg);
              // The file is decoded into a bitmap and re-encoded as JPEG at quality 100. A path
              // that does not decode only logs, and Unity gets no result message.
              Bitmap bi = BitmapFactory.decodeFile(strPath);  

                Log.d(TAG, strPath);
              
              if( bi == null)
              {
                 Log.d(TAG, "postImageonWall:null bitmap");
              }
              else
              {
              
                 ByteArrayOutputStream baos = new ByteArrayOutputStream();
                  bi.compress( Bitmap.CompressFormat.JPEG, 100, baos);
                  byte[] data = baos.toByteArray();

              postParams.putByteArray("picture", data);
              // The JPEG bytes go as "picture" to /me/photos; requestCallback turns the response
              // into the success or fail message.
              Request request = new Request(session, "/me/photos", postParams, HttpMethod.POST, requestCallback);
              RequestAsyncTask requestAsyncTask = new RequestAsyncTask(request);
              requestAsyncTask.execute();
              }
        }
       });

    }
    
    
    
    public void PostToMeWall(final String strMsg, final String strPicture, final String strName, final String strDes, final String strLink)
    {
       runOnUiThread(new Runnable()
       {
       @Override
       public void run()
        {
       
           // Same permission flow as PostToMeImageWall, but the picture is sent as a URL string
           // with the link fields to /me/feed.
           Session session = Session.getActiveSession();
              List<String> PERMISSIONS = Arrays.asList("publish_stream");
              // Only an open session can ask for the permission. The post waits for the grant,
              // which SessionStatusCallback gets later, and is then made again.
              if (session != null && session.isOpened() && !session.getPermissions().containsAll(PERMISSIONS))
              {
                 Session.NewPermissionsRequest reauthRequest = new Session.NewPermissionsRequest(UnityPlayer.currentActivity, PERMISSIONS);
                 mPendingPost = this;
                 session.requestNewPublishPermissions(reauthRequest);
                 return;
              }
              
              Log.i("Unity", "strMsg : " + strMsg);
              Log.i("Unity", "strPicture : " + strPicture);
              Log.i("Unity", "strName : " + strName);
              Log.i("Unity", "strDes : " + strDes);
              Log.i("Unity", "strLink : " + strLink);
              
              
              Bundle postParams = new Bundle();
              postParams.putString("message", strMsg);
              postParams.putString("picture", strPicture);
              postParams.putString("name", strName);
              postParams.putString("description", strDes);
              postParams.putString("link", strLink);
              Request request = new Request(session, "/me/feed", postParams, 
                  HttpMethod.POST, requestCallback);
   
              RequestAsyncTask requestAsyncTask = new RequestAsyncTask(request);
              requestAsyncTask.execute();
        }
       });

    }
    
    public void inviteFriends_U(final String strMessage)
    {
       runOnUiThread(new Runnable()
      {
      @Override
      public void run()
       {
   
       // Opens the Facebook apprequests dialog with the message; the result is reported by
       // showDialogWithoutNotificationBar.
       Bundle params = new Bundle();
       params.putString("message", strMessage);
       showDialogWithoutNotificationBar("apprequests", params);
       }
          
      });
    }
   
   /**
    * Unity's "FacebookManager" object gets ResultInviteFriend_J as JSON, with Result set to "ok",
    * "cancel" or "faile". A cancelled dialog, or one closed without a request id, gives "cancel";
    * other errors give "faile".
    */
   private void showDialogWithoutNotificationBar( final String action, final Bundle params) 
    {
       dialog = (new WebDialog.Builder(UnityPlayer.currentActivity, Session.getActiveSession(), action, params)).setOnCompleteListener(new WebDialog.OnCompleteListener()
       {
           @Override
           public void onComplete(Bundle values, FacebookException error) {
            JSONObject jsonResult = new JSONObject();
            try
            {
               if(error != null)
               {
                  if (error instanceof FacebookOperationCanceledException)
                  {   
                     jsonResult.put("Result", "cancel");
                  }
                  else
                  {   
                     Log.d(TAG, "Request Failed. " + error.getMessage());
                     jsonResult.put("Result", "faile");
                  }   
               }
               else
               {  
               
                  // The "request" key appears only when invites were sent. Recipients are read as
                  // to[0], to[1] and so on until the first missing index; for example, to[0]=a and
                  // to[1]=b give an array of two FacebookId objects.
                  String requestId = values.getString("request");
                  if( requestId != null)
                  {
                     String strTo; int i = 0;JSONArray jsonArr = new JSONArray();
                     do
                     {
                        strTo = values.getString("to["+i+"]");
                        if(strTo != null ){
                          JSONObject jsonTo = new JSONObject();
                          jsonTo.put("FacebookId", strTo);
                          jsonArr.put(jsonTo);
                        }
                        i++;
                     }while( strTo != null );
                     jsonResult.put("Result", "ok");
                     jsonResult.put("InviteFriends", jsonArr);
                  } 
                  else
                  {
                     jsonResult.put("Result", "cancel");
                  }   
               
               }//if(error != null)
               
               // These fields are cleared inside the try, so a JSONException leaves them set and
               // sends nothing to Unity.
               dialog = null;
               dialogAction = null;
               dialogParams = null;
              Log.d(TAG, "Invite Result " + jsonResult.toString());
              
              UnityPlayer.UnitySendMessage("FacebookManager","ResultInviteFriend_J",jsonResult.toString());
            }   
            catch( JSONException e  )
            {
               e.printStackTrace();
            }    
           
           }
       }).build();

       // The window flags must be set before show so the dialog opens full screen.
       Window dialog_window = dialog.getWindow();
       // FLAG_FULLSCREEN hides the status bar while the dialog is shown.
       dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
       dialogAction = action;
       dialogParams = params;
       dialog.show();
    }
    
 // C# Wrapping Call For Facebook
    public void getFriendList()
    {
       try
       {
   
          runOnUiThread(new Runnable()
          {
             @Override
             public void run()
             {
                 // On success Unity gets OnGetFacebookFriendsStart, then one "id|name" message per
                 // friend, then OnGetFacebookFriendEnd. An error sends nothing. For example, two
                 // friends give four messages in all.
                 Session activeSession = Session.getActiveSession();
                 Request request = Request.newMyFriendsRequest(activeSession,
                     new Request.GraphUserListCallback()                  
                 {
                     @Override
                     public void onCompleted(List<GraphUser> users,
                                             Response response)
                     {
                         FacebookRequestError error = response.getError();
                         if (error == null)
                         {
                        	 UnityPlayer.UnitySendMessage("PhonePlugin", "OnGetFacebookFriendsStart", "");

                         	for(int i=0;i<users.size();i++){
                         		GraphUser friend = users.get(i);
                         		String str = "";
                         		str += friend.getId()+ "|";
                         		str += friend.getName();
                         		UnityPlayer.UnitySendMessage("PhonePlugin", "OnGetFacebookFriend", str);
                         	}
                         	UnityPlayer.UnitySendMessage("PhonePlugin", "OnGetFacebookFriendEnd", "");

                                               }
                     }
                 });
                 request.executeAsync();   
             }

          });
    
        }catch( Exception e)
        {
           
        }
    }

    public void FacebookGetFriends()
    {
        // Alias that keeps a second name for Unity callers.
        getFriendList();
    }
    @SuppressLint("NewApi")
	public void ClipboardCopy(final String strMessage)
    {
       Log.d(TAG, "ClipboardCopy");
       Log.d(TAG, strMessage);
    
       // Posted with zero delay to mHandler so the clipboard call runs on that handler's thread
       // after the current call returns.
       mHandler.postDelayed(new Runnable() {

          @SuppressLint("NewApi")
         @Override
          public void run() {
             int sdk = Build.VERSION.SDK_INT;
             Log.d(TAG,"sdk:"+sdk);
             // Below API 11 only the older text ClipboardManager exists, so the plain-text path is
             // used there.
             if(sdk< Build.VERSION_CODES.HONEYCOMB){
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(strMessage);
             } else{
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) 
                      getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("text", strMessage);
                clipboard.setPrimaryClip(clip);
             }
          }
       }, 0);
        
    }
    
    public void GameExit()
    {
        // Finishes the activity, which leads to onStop and onDestroy.
        finish();
    }
    
    public void CallUnity( String strFunc, String strArg )
    {
       // Every call goes to the "PhonePlugin" object; strFunc names the Unity method.
       UnityPlayer.UnitySendMessage("PhonePlugin", strFunc, strArg);
    }
    public void CallUnityPurchase( String strFunc, Purchase  pPurchase )
    {
       String strLog = "";
       
       // The purchase is sent as sku:orderId:purchaseTime:token:signature:payload:state, seven
       // fields in that order, joined by colons.
       strLog += pPurchase.getSku() + ":"
       + pPurchase.getOrderId() + ":"
       + pPurchase.getPurchaseTime() + ":"
       + pPurchase.getToken() + ":"
       + pPurchase.getSignature() + ":"
       + pPurchase.getDeveloperPayload() + ":"
       + pPurchase.getPurchaseState();


       UnityPlayer.UnitySendMessage("PhonePlugin", strFunc, strLog);
       
    }
    
    void complain(String strLog)
    {
    }
    
    // Called when a purchase flow finishes
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() 
    {
       // A failed result or a purchase that fails signature verification sends
       // OnPurchaseFailAndroid. Otherwise the purchase is kept for ConsumePurchasedItem and sent
       // to Unity.
       public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
       {
          if (result.isFailure() || !isVerifiedPurchase(purchase)) 
          {
             UnityPlayer.UnitySendMessage("PhonePlugin", "OnPurchaseFailAndroid", "");
             return;
          }      

          mPurchasedInfo = purchase;
          CallUnityPurchase("OnPurchaseSuccessAndroid", purchase);
          
      }
    };
    
    /**
     * Returns false for null, so inventory lookups that find no purchase count as unverified.
     */
    private boolean isVerifiedPurchase(Purchase pPurchase)
    {
       return pPurchase != null
          && Security.verifyPurchase(base64EncodedPublicKey, pPurchase.getOriginalJson(), pPurchase.getSignature());
    }

    public void Purchase(final String strItem, final String strPayload)
    {
         // Stored even when billing is ready, so the setup listener below can repeat the call with
         // the same item.
         mPendingItem = strItem;
         mPendingPayload = strPayload;

         // If billing is not set up, the helper is rebuilt and the item and payload are held in
         // mPendingItem and mPendingPayload. After a successful setup, Purchase is called again
         // and now takes the launch path. If setup fails, Unity gets OnPurchaseFailAndroid instead.
         if( IsBilling )
           mHelper.launchPurchaseFlow(this, strItem, RC_REQUEST, mPurchaseFinishedListener, strPayload);
           else
           {
              mHelper = new IabHelper(this, base64EncodedPublicKey);
              mHelper.enableDebugLogging(true, "Unity");
              mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() 
              {
                   public void onIabSetupFinished(IabResult result) 
                   {
                      if (!result.isSuccess()) 
                       {
                         IsBilling = false;
                         UnityPlayer.UnitySendMessage("PhonePlugin", "OnPurchaseFailAndroid", "");
                       }
                      else
                      {
                         IsBilling = true;
                         // IsBilling is now true, so the repeated call launches the purchase flow
                         // and recurses only once.
                         Purchase(mPendingItem, mPendingPayload);

                      }
                   }
               });
              
           }
    }
    // Called when consuming the purchased item finishes
    IabHelper.OnConsumeFinishedListener mConsumePurchasedItemFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Success or failure is reported to Unity as OnConsumePurchasedItem with "Success" or
        // "Fail".
        public void onConsumeFinished(final Purchase purchase, final IabResult result) {
                if (result.isSuccess()) 
                {
                   CallUnity("OnConsumePurchasedItem", "Success");
                } 
                else
                {
                   CallUnity("OnConsumePurchasedItem", "Fail");
                   complain("Error while consuming: " + result);
                }
        }
    };

    public void ConsumePurchasedItem()
    {
       this.runOnUiThread(new Runnable()
      {
       @Override
       public void run()
       {
         // Consumes the purchase kept by the last successful purchase flow. When billing is not
         // ready, nothing is consumed and Unity gets no reply.
         if( IsBilling )
            mHelper.consumeAsync(mPurchasedInfo, mConsumePurchasedItemFinishedListener);
       }
      }
      );
      
    }


   // Listener that's called when we finish querying the items and subscriptions we own
   String mQueryItemId;
   /**
    * Set only by a verified inventory hit, and consumed later by ConsumeNotConsumedItem.
    */
   Purchase mNotConsumedPurchase;
   /**
    * Looks up mQueryItemId in the owned inventory. A verified purchase is sent as
    * OnIsNotConsumedItemSuccess and kept; a missing or unverified one gives "NoItem"; a failed
    * query sends the result message.
    */
   IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
   {
      public void onQueryInventoryFinished(IabResult result, Inventory inventory)
      {
         if (result.isFailure())
         {
            CallUnity("OnIsNotConsumedItemFail", result.getMessage());
            return;
         }

         Purchase pPurchase = inventory.getPurchase(mQueryItemId);
         if (isVerifiedPurchase(pPurchase))
         {
            CallUnityPurchase("OnIsNotConsumedItemSuccess", pPurchase);
            mNotConsumedPurchase = pPurchase;
         } else
         {
            CallUnity("OnIsNotConsumedItemFail", "NoItem");
         }
      }
   };

   public void IsNotConsumedItem(final String strItemId)
   {
      // The item id is stored before the query because the listener reads it when the asynchronous
      // query ends.
      mQueryItemId = strItemId;
      this.runOnUiThread(new Runnable()
      {
         @Override
         public void run()
         {
            if (IsBilling)
               mHelper.queryInventoryAsync(mGotInventoryListener);
         }
      });
   }

   IabHelper.OnConsumeFinishedListener mConsumeNotConsumedItemFinishedListener = new IabHelper.OnConsumeFinishedListener()
   {
      public void onConsumeFinished(final Purchase purchase, final IabResult result)
      {
         if (result.isSuccess())
         {
            CallUnity("OnConsumeNotConsumedItem", "Success");
         } else
         {
            CallUnity("OnConsumeNotConsumedItem", "Fail");
            complain("Error while consuming: " + result);
         }
      }
   };

   public void ConsumeNotConsumedItem()
   {
      this.runOnUiThread(new Runnable()
      {
         @Override
         public void run()
         {
            // Consumes the purchase found by IsNotConsumedItem. When billing is not ready, nothing
            // happens and Unity gets no reply.
            if (IsBilling)
               mHelper.consumeAsync(mNotConsumedPurchase, mConsumeNotConsumedItemFinishedListener);
         }
      });
   }

    
   public void requestMyFriendList() {
      // The result arrives later in onGetFriendList.
      RentevoLive.shared().requestMyFriendList();
   }

   @Override
   public void onJoinFriend(JSONObject _result) {
      
   }
   
   
   
   @Override
   public void onGetFriendList(JSONObject resultData) {
      // The start message carries the whole JSON. Friend rows follow only when "empty" is absent
      // or null, and the end message is always sent.
      UnityPlayer.UnitySendMessage("PhonePlugin", "onGetFriendListStart", resultData.toString());
     if (resultData.isNull("empty"))
     {
        JSONArray friendArray = resultData.optJSONArray("list");
        int n = friendArray.length();
        
        JSONObject friend;
        String strRet = "";
        for (int i = 0; i < n; ++i)
        {
           friend = friendArray.optJSONObject(i);
           strRet = "";
           // Each row is user_seq|gl_id|image_idx|user_pic, with "" for any missing key; for
           // example {"user_seq":7,"gl_id":"g"} gives "7|g||".
           strRet += friend.optString("user_seq") + "|";
           strRet += friend.optString("gl_id") + "|";
           strRet += friend.optString("image_idx") + "|";
           strRet += friend.optString("user_pic");
           UnityPlayer.UnitySendMessage("PhonePlugin", "onGetFriendList", strRet);
        }
     }

     UnityPlayer.UnitySendMessage("PhonePlugin", "onGetFriendListEnd", "");

   
   }
   
    
   /**
    * A distinct code, checked before billing in onActivityResult, so photo results are never
    * handed to mHelper.
    */
   int mPhotoRequestCode = 834764372;
   String mMessageExecuteUrl = "";
 public void SelectPhoto(final String strName, final String strUrl)
 {
    // Without the camera feature, Unity gets "Fail" at once and no picker opens.
    boolean hasCamera = this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    if( !hasCamera)
    {
       UnityPlayer.UnitySendMessage("PhonePlugin", "OnSelectPhoto", "Fail");
    }
    else
    {
       mPhotoName = strName;
       mPhotoUrl = strUrl;
       // The picker is asked for a 1:1 crop scaled to 100x100 and returned inline as the "data"
       // extra. The result is routed back by mPhotoRequestCode in onActivityResult.
       Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
       intent.setType("image/*");
       intent.putExtra("crop", "true");
       intent.putExtra("scale", true);
       intent.putExtra("outputX", 100);
       intent.putExtra("outputY", 100);
       intent.putExtra("aspectX", 1);
       intent.putExtra("aspectY", 1);
       intent.putExtra("return-data", true);
       
       startActivityForResult(intent, mPhotoRequestCode);

    }
 }
 
 /**
  * A non-OK result sends nothing to Unity. The upload runs on a new thread because network I/O is
  * not allowed on the main thread.
  */
 void OnPhotoActivityResult(int requestCode, int resultCode, Intent data)
 {
    if( resultCode == RESULT_OK )
    {
       Bundle extras = data.getExtras();
       if ( extras != null ) 
       {
          final Bitmap photo = extras.getParcelable("data");
          Thread th = new Thread( new Runnable()    
                {    
                    @Override    
          public void run( ) 
          {
             
             imageUpload(photo);
          }
                });       
          th.start();    
       
       }
       else
       {
          UnityPlayer.UnitySendMessage("PhonePlugin", "OnSelectPhoto", "Fail");       
       }
    }
 }
 
 
 void imageUpload( Bitmap pBitmap )
 {
    // Together these build a single-part multipart body: --*****, the Content-Disposition line
    // naming theFile and <name>.jpg, a blank line, the JPEG bytes, then --*****--.
    String lineEnd = "\r\n";
    String twoHyphens = "--";
    String boundary =  "*****";

    String pathToOurFile = mPhotoName + ".jpg";


    HttpURLConnection connection = null;
    DataOutputStream outputStream = null;
    try
    {
       URL url = new URL(mPhotoUrl);
       connection = (HttpURLConnection) url.openConnection();
       connection.setDoInput(true);
       connection.setDoOutput(true);
       connection.setUseCaches(false);
       connection.setRequestMethod("POST");
       connection.setRequestProperty("Connection", "Keep-Alive");
       connection.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);

       outputStream = new DataOutputStream( connection.getOutputStream() );
       outputStream.writeBytes(twoHyphens + boundary + lineEnd);
       outputStream.writeBytes("Content-Disposition: form-data; name=\"theFile\";filename=\"" + pathToOurFile +"\"" + lineEnd);
       outputStream.writeBytes(lineEnd);

       ByteArrayOutputStream stream = new ByteArrayOutputStream();
       // The bitmap from the picker is re-encoded as JPEG at quality 100.
       pBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
       byte[] byteArray = stream.toByteArray();
       
       outputStream.write(byteArray);
       outputStream.writeBytes(lineEnd);
       outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

       // Responses from the server (code and message)
       connection.getResponseCode();
       connection.getResponseMessage();
       
       outputStream.flush();
       outputStream.close();
       
       
       stream.flush();
       stream.close();
       
       // "Success" is sent once the server has answered, whatever its status code, and it is sent
       // from the worker thread.
       UnityPlayer.UnitySendMessage("PhonePlugin", "OnSelectPhoto", "Success");       
       
    }
    catch (Exception ex)
    {  
       ex.printStackTrace();
       UnityPlayer.UnitySendMessage("PhonePlugin", "OnSelectPhoto", "Fail");       
    }
    finally
    {
       try
       {
          if (outputStream != null)
             outputStream.close();
       } catch (Exception e)
       {
          e.printStackTrace();
       }
       // The finally block closes the stream and disconnects on both the success and the exception
       // path.
       if (connection != null)
          connection.disconnect();
    }
    
 }
 

 
 public void WebView(final String strUrl)
 {
    runOnUiThread(new Runnable()
    {
        @Override
        public void run()
         {
           // Builds and shows the web view on the UI thread because Unity calls come from another
           // thread.
           new MyWebView(YourGameActivity.this, strUrl).show();
         }
    });
 }
 
 public void GetSponserPayInfo()
 {
    TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
    String strDevId = telephonyManager.getDeviceId();
    
    String strAndId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    
    
    WifiManager wifimanager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
    WifiInfo info = wifimanager.getConnectionInfo();
    String strMacId = info.getMacAddress();
    
    // Sends the telephony device id, ANDROID_ID and the Wi-Fi MAC, joined by newlines, in that
    // order.
    String strMessage = strDevId + '\n' + strAndId  + '\n' + strMacId ;   
    UnityPlayer.UnitySendMessage("PhonePlugin", "onGetSponserPayInfo", strMessage);
 }
 
 public boolean IsBannerVisible(int nId)
 {
    boolean rtnVal = false;
    Log.d("Unity", "IsBannerVisible :" + nId );
    // The controller view is cast to GvNewsAddressView, so nId must name such a view or the cast
    // throws.
    GvNewsAddressView v = (GvNewsAddressView)GvViewController.shared().getView(nId);
    if( v != null)
    {
       FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)v.getLayoutParams();
       // A banner counts as visible only when it is VISIBLE and its bottom margin is 0; a VISIBLE
       // banner with a bottom margin of 50 returns false.
       if( p.bottomMargin == 0 && v.getVisibility() == View.VISIBLE )
       {
          Log.d("Unity", "IsBannerVisible ReturnValus : true");
          rtnVal = true; 
       }
       else
       {
          Log.d("Unity", "IsBannerVisible ReturnValus :false " );

       }
    }
    else
    {
       Log.d("Unity", "IsBannerVisible ReturnValus : false");
    }
    
   return rtnVal;
 }
   
   //---------------------------
   //--- HasOffers Functions ---//
   //---------------------------
   
      
      public String GetCountryCode()
      {
         // Returns the language tag from getLanguageEnv, not a country code.
         return getLanguageEnv();
      }
      
      /**
       * Non-Chinese languages are returned unchanged, such as "en". For "zh", SIM countries cn, sg
       * and my give "zh-hans"; any other, such as "tw", gives "zh-hant".
       */
      private String getLanguageEnv()
      {
      
      
         Locale l = Locale.getDefault();
         String language = l.getLanguage();
         
         String country2 = GetCountryCode2();
         
         String result = language;
         
         if ("zh".equals(language))
         {
            if ("cn".equals(country2))
               result = "zh-hans";
            else
               if ("sg".equals(country2))
                  result = "zh-hans";
               else
                  if ("my".equals(country2))
                     result = "zh-hans";
                  else
                     result = "zh-hant";
         }
         
         return result;
      }
      
      
      public String GetCountryCode2()
      {
            TelephonyManager tm = (android.telephony.TelephonyManager) getSystemService(android.content.Context.TELEPHONY_SERVICE);
        // The lowercase ISO code of the SIM country; getLanguageEnv compares it with lowercase
        // literals.
        return tm.getSimCountryIso();
      }

      
      public String GetPhoneModel()
        {
           return Build.MODEL;
        }

      public String GetPhoneNumber()
        {
         TelephonyManager tm = (android.telephony.TelephonyManager) getSystemService(android.content.Context.TELEPHONY_SERVICE);
          return tm.getLine1Number();
      }
      
      public String GetMyGcmId()
      {
         // Always returns the constant "0".
         return "0";
      }
      
      public void _Hasoffers_Purchase(final float amount)
      {
         // Tracked as a "purchase" action with the amount in USD.
         mobileAppTracker.trackAction("purchase", amount, "USD"); 
         
      }
      
      /**
       * Each achievement method unlocks the achievement named by its string resource only while
       * the games client is connected; calls made while disconnected are dropped with no retry.
       */
      void achievement_Novice_Chef()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Novice_Chef));
         }
      }
      
      void achievement_Apprentice_Chef()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Apprentice_Chef));
         }
      }
      void achievement_Regular_Chef()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Regular_Chef));
         }
      }
      void achievement_Capable_Chef()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Capable_Chef));
         }
      }
      void achievement_Skilled_Chef()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Skilled_Chef));
         }
      }
      void achievement_Master_Chef()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Master_Chef));
         }
      }
      void achievement_A_Spacious_Globe1()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_A_Spacious_Globe1));
         }
      }
      
      void achievement_A_Spacious_Globe2()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_A_Spacious_Globe2));
         }
      }
      void achievement_A_Spacious_Globe3()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_A_Spacious_Globe3));
         }
      }
      void achievement_A_Spacious_Globe4()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_A_Spacious_Globe4));
         }
      }
      void achievement_A_Spacious_Globe5()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_A_Spacious_Globe5));
         }
      }
      
      
      
      /**
       * Networker achievements follow the same pattern: connected check, then unlock by string
       * resource.
       */
      void achievement_Novice_Networker()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Novice_Networker));
         }
      }
      
      void achievement_Apprentice_Networker()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Apprentice_Networker));
         }
      }
      void achievement_Regular_Networker()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Regular_Networker));
         }
      }
      void achievement_Capable_Networker()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Capable_Networker));
         }
      }
      void achievement_Skilled_Networker()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Skilled_Networker));
         }
      }
      void achievement_Master_Networker()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Master_Networker));
         }
      }
      
      
        
      /**
       * Dish achievements follow the same pattern as the chef tiers above.
       */
      void achievement_Chef_Mouse_Dishes()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Chef_Mouse_Dishes));
         }
      }
      
      void achievement_Chef_Toucan_Dishes()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Chef_Toucan_Dishes));
         }
      }
      void achievement_Chef_Lion_Dishes()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Chef_Lion_Dishes));
         }
      }
      void achievement_Chef_Penguin_Dishes()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Chef_Penguin_Dishes));
         }
      }
      void achievement_Chef_Rabbit_Dishes()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Chef_Rabbit_Dishes));
         }
      }
      void achievement_Chef_Owl_Dishes()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Chef_Owl_Dishes));
         }
      }
      void achievement_Chef_Cactus_Dishes()
      {
         if( getGamesClient().isConnected() )
         {
            getGamesClient().unlockAchievement(getString(R.string.achievement_Chef_Cactus_Dishes));
         }
      }
      void GoogleService_SignIn()
      {
         // Starts GameHelper's interactive sign-in; the outcome arrives in onSignInSucceeded or
         // onSignInFailed.
         beginUserInitiatedSignIn();
      }
      
      void ShowAchievement()
      {
         if( isSignedIn() )
         {
            // Does nothing when not signed in; code 124 comes back through onActivityResult to
            // GameHelper.
            startActivityForResult( getGamesClient().getAchievementsIntent(), 124);
         }

      }
    
    //-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // base_games_utils class
    //-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------


    protected GameHelper mGameHelper;

    /**
     * Called when sign-in fails.
     */
    public void onSignInFailed(){};

    /**
     * Called when sign-in succeeds.
     */
    public void onSignInSucceeded(){};

  // Are we in debug mode?
    protected boolean mDebugLog = false;

    // How we should be connected
    protected int mRequestedClients = CLIENT_GAMES;

    // Scopes to request for the GoogleAuthClient
    private String[] mAdditionalScopes;

    /**
     * Passed to GameHelper in onCreate only when mDebugLog is true.
     */
    protected String mDebugTag = "BaseGameActivity";

    /**
     * Takes effect only if called before onCreate reaches mGameHelper.setup, which reads both
     * fields.
     */
    protected void setRequestedClients(int requestedClients, String... additionalScopes) {
        mRequestedClients = requestedClients;
        mAdditionalScopes = additionalScopes;
    }

    protected GamesClient getGamesClient() {
        // These getters delegate to mGameHelper, so they need onCreate to have run.
        return mGameHelper.getGamesClient();
    }

    protected AppStateClient getAppStateClient() {
        return mGameHelper.getAppStateClient();
    }

    protected PlusClient getPlusClient() {
        return mGameHelper.getPlusClient();
    }

    protected boolean isSignedIn() {
        return mGameHelper.isSignedIn();
    }

    protected void beginUserInitiatedSignIn() {
        mGameHelper.beginUserInitiatedSignIn();
    }

    protected void signOut() {
        mGameHelper.signOut();
    }

    protected void showAlert(String title, String message) {
        mGameHelper.showAlert(title, message);
    }
    
    protected void showAlert( String message ) {
        mGameHelper.showAlert(message);
    }

    /**
     * Before onCreate the values are only stored and applied at setup time; afterwards they are
     * also forwarded to the live helper.
     */
    protected void enableDebugLog(boolean enabled, String tag) {
        mDebugLog = enabled;
        mDebugTag = tag;
        if( mGameHelper != null ){
            mGameHelper.enableDebugLog(enabled, mDebugTag);
        }
    }

    protected String getInvitationId() {
        return mGameHelper.getInvitationId();
    }

    protected void reconnectClients(int whichClients) {
        // Reconnects the clients chosen by the CLIENT_ bit mask, for example CLIENT_GAMES or
        // CLIENT_ALL.
        mGameHelper.reconnectClients(whichClients);
    }

    protected String getScopes() {
        return mGameHelper.getScopes();
    }

    protected String[] getScopesArray() {
        return mGameHelper.getScopesArray();
    }

    protected boolean hasSignInError() {
        return mGameHelper.hasSignInError();
    }

    protected GameHelper.SignInFailureReason getSignInError() {
        return mGameHelper.getSignInError();
    }

}
