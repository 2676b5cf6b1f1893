/*
 * Start-up screen that shows a three-page ViewPager with sign-in and sign-up buttons, turning
 * pages automatically on a timer. onCreate reads optional start-up popup extras, may show
 * PerFilingPopUpFragment, builds the views, listens for page changes and starts the timer. The
 * timer is static so the page fragments can cancel it when their text is tapped; every exit path
 * cancels it too. Both buttons forward the same popup extras to LoginActivity, differing only in
 * the id_value text, and then finish this screen.
 */
package com.pelvonix.ExpressTruckTax.controller.mobilecontroller;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.ViewPagerAdapter;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.LoginActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PerFilingPopUpFragment;
import com.pelvonix.ExpressTruckTax.utility.FixedSpeedScroller;
import com.pelvonix.ExpressTruckTax.utility.internet.NetworkChangeReceiver;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class ViewPagerStyle1Activity extends FragmentActivity implements OnClickListener
{
	private ViewPager _mViewPager;
	private ViewPagerAdapter _adapter;
	private Button _btn1, _btn2, _btn3;
	private LinearLayout bannerLayout;
	private TextView bannerText;

	ImageView imageView_logo;
	AnyButton button1_signin, button2_signup;
	/**
	 * Defaults to an empty string, so the banner text is still set when no extras arrive.
	 */
	String StartUpFooterText = "";
	boolean IsStartUpPopup;
	byte[] BitMapByteArray;
	String StartUpPopupPhoneURL;
	String StartUpPopupTabURL;
	/**
	 * Shared with the page fragments; SwitchPage replaces it, because a cancelled Timer cannot be
	 * scheduled again.
	 */
	static Timer timer = new Timer();
	/**
	 * Index of the page the timer last moved to; it is changed only by the timer task, not by
	 * manual swipes.
	 */
	int i = 0;
	NetworkChangeReceiver receiver;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.viewpagerlayout);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) 
		{
			IsStartUpPopup = bundle.getBoolean("IsStartUpPopup");
			StartUpFooterText = bundle.getString("StartUpFooterText");
			StartUpPopupPhoneURL = bundle.getString("StartUpPopupPhoneURL");
			StartUpPopupTabURL = bundle.getString("StartUpPopupTabURL");
			BitMapByteArray= bundle.getByteArray("BitMapByteArray");
		}

		// IsStartUpPopup stays false when there are no extras, so the popup shows only when the
		// launching intent asks for it.
		if (IsStartUpPopup) 
		{
			new PerFilingPopUpFragment(ViewPagerStyle1Activity.this,StartUpPopupPhoneURL,StartUpPopupTabURL,BitMapByteArray).show();				
		}

		// Failures in setUpView, including the reflective scroller swap, are printed and the
		// screen carries on.
		try
		{
			setUpView();
		}catch (Exception e) {
			e.printStackTrace();
		}


		setTab();
		// With z = 3, the first page turn happens after 10000 ms and then repeats every 6000 ms.
		SwitchPage(3);

		// Setting a listener makes the banner clickable, so taps on it are consumed rather than
		// reaching the views beneath.
		bannerLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}


	public void SwitchPage(int z)
	{
		if(timer!=null)
		{
			timer.cancel();
		}
		timer = new Timer();
		// The period is z * 2000 ms; a z of zero or less gives a non-positive period, which
		// Timer.schedule rejects with an exception.
		timer.schedule(new SwitchPageTask(), 10000,z * 2000);
	}

	class SwitchPageTask extends TimerTask 
	{
		@Override
		public void run()
		{
			// TimerTask runs on the Timer's background thread, so the page change is posted to the
			// UI thread, where ViewPager must be touched.
			runOnUiThread(new Runnable() 
			{
				@Override
				public void run()
				{
					// Advances and wraps around: with three pages, i goes 0 to 1 to 2 and then
					// back to 0.
					if (i < _adapter.getCount() - 1)
					{
						i++;
						_mViewPager.setCurrentItem(i);

					}
					else 
					{
						i = 0;
						_mViewPager.setCurrentItem(i);
					}
				}
			});
		}
	}


	/**
	 * View Set up
	 * @throws Exception 
	 */
	private void setUpView() throws Exception
	{
		button1_signin  = (AnyButton) findViewById(R.id.button1_signin);
		button1_signin.setOnClickListener(this);
		button2_signup  = (AnyButton) findViewById(R.id.button2_signup);
		button2_signup.setOnClickListener(this);

		_mViewPager = (ViewPager) findViewById(R.id.viewPager);
		_adapter = new ViewPagerAdapter(this.getApplicationContext(),this.getSupportFragmentManager());
		_mViewPager.setAdapter(_adapter);
		_mViewPager.setCurrentItem(0);
		// The banner views are bound before the reflective steps, so a reflection failure still
		// leaves them usable by onCreate.
		bannerLayout=(LinearLayout) findViewById(R.id.bannerLayout);
		bannerText=(TextView) findViewById(R.id.bannerText);

		initButton();

		// Swap the pager's private scroller for one with a fixed scroll speed
		Class<?> viewpager = ViewPager.class;
		// getDeclaredField throws NoSuchFieldException if ViewPager has no field of this name;
		// that would skip the logo and banner-text lines below.
		Field scroller = viewpager.getDeclaredField("mScroller");
		scroller.setAccessible(true);
		FixedSpeedScroller scroller2 = new FixedSpeedScroller(_mViewPager.getContext());
		imageView_logo=(ImageView)findViewById(R.id.imageView_logo);
		scroller.set(_mViewPager, scroller2);
		imageView_logo.setBackgroundResource(R.drawable.ooidalogo);
		bannerLayout.setVisibility(View.VISIBLE);
		bannerText.setText(StartUpFooterText);
	}

	/**
	 * Tab action
	 */
	private void setTab()
	{
		// Each page selection, whether by swipe or by the timer, refreshes the three indicator
		// buttons.
		_mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) 
			{
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) 
			{
			}

			@Override
			public void onPageSelected(int arg0)
			{
				btnAction(arg0);
			}
		});
	}

	/**
	 * Button action
	 * @param id
	 */
	private void btnAction(int id)
	{
		// Only pages 0 to 2 have a case; any other index leaves the indicators unchanged.
		switch (id) 
		{
		case 0:
			setButton(_btn1, "1", 40, 40, R.drawable.activeslider);
			setButton(_btn2, "", 20, 20, R.drawable.inactiveslider);
			setButton(_btn3, "", 20, 20, R.drawable.inactiveslider);
			break;
		case 1:
			setButton(_btn1, "", 20, 20, R.drawable.inactiveslider);
			setButton(_btn2, "2", 40, 40, R.drawable.activeslider);
			setButton(_btn3, "", 20, 20, R.drawable.inactiveslider);
			break;
		case 2:
			setButton(_btn1, "", 20, 20, R.drawable.inactiveslider);
			setButton(_btn2, "", 20, 20, R.drawable.inactiveslider);
			setButton(_btn3, "3", 40, 40, R.drawable.activeslider);
			break;
		}
	}

	private void initButton()
	{
		_btn1 = (Button) findViewById(R.id.btn1);
		_btn2 = (Button) findViewById(R.id.btn2);
		_btn3 = (Button) findViewById(R.id.btn3);

		// Starts with the first indicator active, matching setCurrentItem(0) in setUpView.
		setButton(_btn1, "1", 40, 40, R.drawable.activeslider);
		setButton(_btn2, "", 20, 20, R.drawable.inactiveslider);
		setButton(_btn3, "", 20, 20, R.drawable.inactiveslider);
	}

	private void setButton(Button btn, String id, int height, int width,int resource)
	{
		// setWidth and setHeight take pixels, so the indicators are 20 or 40 pixels regardless of
		// screen density.
		btn.setWidth(width);
		btn.setHeight(height);

		btn.setText(id);
		// setTextSize(float) uses scaled pixels (sp).
		btn.setTextSize((float) 8.0);
		btn.setBackgroundResource(resource);
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		switch (v.getId()) 
		{
		case R.id.button1_signin:
			// The timer is cancelled before leaving, so its thread stops paging a finished
			// activity.
			if (timer!=null) 
			{
				timer.cancel();
			}
			intent = new Intent(ViewPagerStyle1Activity.this, LoginActivity.class);
			intent.putExtra("id_value", "Sign In");
			intent.putExtra("IsStartUpPopup", IsStartUpPopup);
			intent.putExtra("StartUpPopupPhoneURL", StartUpPopupPhoneURL);
			intent.putExtra("StartUpPopupTabURL", StartUpPopupTabURL);
			intent.putExtra("BitMapByteArray", BitMapByteArray);
			startActivity(intent);

			overridePendingTransition(R.anim.up_from_bottom, R.anim.up_from_bottom);
			// Finishing removes this screen from the back stack, so back from LoginActivity does
			// not return here.
			finish();
			break;
		case R.id.button2_signup:
			// The sign-up navigation happens only inside this check, unlike sign-in.
			if (timer!=null) 
			{
				timer.cancel();

				intent = new Intent(ViewPagerStyle1Activity.this, LoginActivity.class);
				intent.putExtra("id_value", "Sign Up");
				intent.putExtra("IsStartUpPopup", IsStartUpPopup);
				intent.putExtra("StartUpPopupPhoneURL", StartUpPopupPhoneURL);
				intent.putExtra("StartUpPopupTabURL", StartUpPopupTabURL);
				intent.putExtra("BitMapByteArray", BitMapByteArray);
				startActivity(intent);

				overridePendingTransition(R.anim.up_from_bottom, R.anim.up_from_bottom);
				finish();
			}

			break;

		default:
			break;
		}
	}
	
	
	
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Cancelling here stops the timer thread once the screen is closed by the back button.
		if (timer!=null) 
		{
			timer.cancel();
		}

		finish();
	}
	
	@Override
    protected void onPause() 
    {
        super.onPause();
        // The null check keeps the receiver from being registered twice across repeated pauses.
        if (receiver == null)
        {
            receiver = new NetworkChangeReceiver();
            registerReceiver(receiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }
	
	@Override
    protected void onDestroy()
	{
       super.onDestroy();
       // Unregisters only a receiver that onPause actually registered.
       if (receiver!=null) 
       {
        unregisterReceiver(receiver);
        
	   }
   }

}
