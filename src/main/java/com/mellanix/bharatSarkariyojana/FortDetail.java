/*
 * Shows one category of scheme entries as swipeable pages, with previous and next buttons, a share
 * button and a favourite checkbox. onCreate reads the intent extras and the stored "index"
 * preference, picks an image group, loads three parallel lists (contents, headings, rules) from
 * YojanaDbHelper and passes them to PagerItemAdapter. The checkbox's click action is rebound to
 * add or remove whenever the checked state is set. Adding writes one composed key into four
 * preference files and then reruns onCreate so the screen is rebuilt from stored data. A banner ad
 * is created only while the purchase is missing.
 */
package com.mellanix.bharatSarkariyojana;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FortDetail extends Activity {
	/**
	 * Both positions and the title text come from the launching intent's extras: "lstpos" picks
	 * the starting page and "position" picks the image group.
	 */
	int listPosition;
	int categoryPosition;
	String listValue;
	ViewPager viewPager;

	com.google.android.gms.ads.AdView googleAdView;

	private AdView adView;
	LinearLayout adContainer;
	ArrayList<String> contentList;
	ArrayList<String> headings;
	ArrayList<String> ruleList;
	PagerAdapter pagerAdapter;
	/**
	 * Raw resource name built as the "Letter" preference plus a 1-based page number; if "Letter"
	 * is unset, Java concatenation yields "null" followed by the number.
	 */
	String imageKey;
	String favouriteKey;
	/**
	 * savedIndex and categoryIndex both read the same "index" key from the default preferences, so
	 * they always hold the same value.
	 */
	int savedIndex;
	int categoryIndex;
	SharedPreferences sahityaPrefs;
	SharedPreferences favouritePrefs;
	SharedPreferences positionPrefs;
	SharedPreferences indexPrefs;
	SharedPreferences sahityaAltPrefs;
	SharedPreferences imagesPrefs;
	SharedPreferences krutiPrefs;
	SharedPreferences letterPrefs;
	SharedPreferences imageLetterPrefs;
	SharedPreferences.Editor sahityaEditor;
	SharedPreferences.Editor favouriteEditor;
	SharedPreferences.Editor krutiEditor;
	SharedPreferences.Editor imagesEditor;
	SharedPreferences.Editor sahityaPrefsEditor;
	SharedPreferences.Editor settingsEditor;
	SharedPreferences defaultPrefs;
	List<String> sahityaKeys;
	List<String> krutiKeys;
	List<String> favouriteKeys;
	List<String> imagesKeys;
	ViewPager.OnPageChangeListener pageChangeListener;
	CheckBox favouriteCheckBox;
	int[] currentImages;
	Button previousButton;
	Button nextButton;
	Button shareButton;
	Bundle savedState;
	/**
	 * Seven groups of raw image ids, holding 5, 11, 7, 7, 5, 5 and 14 entries; onCreate chooses
	 * one as currentImages.
	 */
	int[] groupOneImages = {R.raw.img1, R.raw.img2, R.raw.img3, R.raw.img4, R.raw.img5};
	int[] groupTwoImages = {R.raw.img6, R.raw.img7, R.raw.img8, R.raw.img9, R.raw.img10, R.raw.img11, R.raw.img12, R.raw.img13, R.raw.img47, R.raw.img48,
    R.raw.img54};
	int[] groupThreeImages = {R.raw.img14, R.raw.img15,R.raw.img16,R.raw.img17,R.raw.img18,R.raw.img19,R.raw.img20};
	int[] groupFourImages = {R.raw.img21, R.raw.img22,R.raw.img23,R.raw.img24,R.raw.img25,R.raw.img26,R.raw.img27};
	int[] groupFiveImages = {R.raw.img28, R.raw.img29,R.raw.img30,R.raw.img31,R.raw.img32};
	int[] groupSixImages = {R.raw.img33, R.raw.img34,R.raw.img35,R.raw.img36,R.raw.img37};
	int[] groupSevenImages = {R.raw.img38, R.raw.img39,R.raw.img40,R.raw.img41,R.raw.img42,R.raw.img43, R.raw.img44,R.raw.img45,R.raw.img46,
    R.raw.img49, R.raw.img50,R.raw.img51,R.raw.img52, R.raw.img53};
	/**
	 * Decodes the raw resource named by imageKey and writes it as a JPEG at quality 100 to
	 * Shared_Images on external storage. It returns that file, or null if any step inside the try
	 * throws.
	 */
	private File saveImageToFile() {

		Bitmap image = BitmapFactory.decodeResource(this.getResources(),
				this.getResources().getIdentifier(imageKey, "raw", this.getPackageName()));

		String root = Environment.getExternalStorageDirectory().toString();
		File file = new File(root + "/Shared_Images");
		// mkdir's result is ignored; if the folder already exists the call does nothing and
		// writing continues.
		file.mkdir();
		String fileName = imageKey + ".jpeg";
		File imageFile = new File(file, fileName);
		// A file left over from a previous share is removed so each share writes fresh bytes.
		if(imageFile.exists()) {
			imageFile.delete();
		}
		FileOutputStream out;
		try {
			Log.e("File created", "created " + imageKey);

			out = new FileOutputStream(imageFile);

			// The bitmap is compressed into memory first and then written to the file stream in a
			// single write.
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();

			image.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

			out.write(outStream.toByteArray());

			out.flush();
			out.close();
			Log.e("Image path", Environment.getExternalStorageDirectory() + File.separator + "Shared_Images" + File.separator + imageKey + ".jpeg");
		} catch(Exception e) {
			e.printStackTrace();
			imageFile = null;
		}
		return imageFile;
	}

	/**
	 * Fills fresh key lists from three preference files on every call, but only the Favourite keys
	 * decide the result. It returns true on the first key whose text equals index written in
	 * decimal; imagesKeys stays empty.
	 */
	public boolean isFavourite(int index) {
		favouriteKeys = new ArrayList<>();
		sahityaKeys = new ArrayList<>();
		krutiKeys = new ArrayList<>();
		imagesKeys = new ArrayList<>();
		for(Map.Entry<String, ?> entry : sahityaPrefs.getAll().entrySet()) {
			sahityaKeys.add(entry.getKey());
		}
		for(Map.Entry<String, ?> entry : krutiPrefs.getAll().entrySet()) {
			krutiKeys.add(entry.getKey());
		}
		for(Map.Entry<String, ?> entry : favouritePrefs.getAll().entrySet()) {
			favouriteKeys.add(entry.getKey());
		}
		for(String key : favouriteKeys) {
			if(key.equals(String.valueOf(index))) {
				return true;
			}
			Log.d("Equal Check", key + "\n" + String.valueOf(index));
		}
		return false;
	}

	/**
	 * Sets the checkbox's click action to add the page at index. The click stores heading,
	 * content, rule and image name under one key in the Favourite, Sahitya, Kruti and Images
	 * files.
	 */
	public void bindAddFavourite(final int index) {
		favouriteCheckBox.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The key concatenates three numbers as text, for example categoryIndex 2,
						// listPosition 3 and index 4 give "234".
						String value = String.valueOf(categoryIndex) + String.valueOf(listPosition) + String.valueOf(index);
						favouriteCheckBox.setChecked(true);
						// headings, contentList and ruleList are read with the same index, so the
						// three lists must be at least index + 1 long or get throws.
						favouriteEditor.putString(value, headings.get(index));
						favouriteEditor.commit();
						sahityaEditor.putString(value, contentList.get(index));
						sahityaEditor.commit();
						krutiEditor.putString(value, ruleList.get(index));
						krutiEditor.commit();
						// For index 4 the stored image name is the "Letter" preference followed by
						// 5, since page numbers here are 1-based.
						imageKey = imageLetterPrefs.getString("Letter", null) + (index + 1);
						imagesEditor.putString(value, imageKey);
						imagesEditor.commit();
						Log.d("Added Item: ", value);
						// Rerunning onCreate inflates the layout again, reloads the lists and
						// re-derives the checkbox state from the files just committed.
						onCreate(savedState);
						viewPager.addStatesFromChildren();
						Toast.makeText(getApplication(), "Added To Favorites", Toast.LENGTH_LONG).
								show();
					}
				}
		);
	}

	/**
	 * Removal clears only the Favourite entry; the Sahitya, Kruti and Images entries under the
	 * same key are left in place.
	 */
	public void bindRemoveFavourite(final int index) {
		favouriteCheckBox.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						String value = String.valueOf(categoryIndex) + String.valueOf(listPosition) + String.valueOf(index);
						favouriteCheckBox.setChecked(false);
						favouriteEditor.remove(value);
						favouriteEditor.commit();
						onCreate(savedState);
						Toast.makeText(getApplication(), "Removed From Favorites",
								Toast.LENGTH_LONG).show();
					}
				}
		);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fortdetail);
		// The banner is built only when billingManager does not report this product as purchased.
		if (! DispMenu.billingManager.isPurchased("com.purchase.bharatsarkaryojna")) {

			// A favourite click reruns onCreate; the banner it replaces is released first.
			if (adView != null) {
				adView.destroy();
			}
			adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
			adContainer = (LinearLayout) findViewById(R.id.adViewContainer);

// Add the ad view to your activity layout
			adContainer.addView(adView);

			adView.setAdListener(new AdListener() {
				@Override
				public void onError(Ad ad, AdError adError) {

				}

				@Override
				public void onAdLoaded(Ad ad) {
					// The border drawable is applied only after an ad has loaded, so an empty
					// container shows no frame.
					adView.setBackgroundResource(R.drawable.banner_border);

				}

				@Override
				public void onAdClicked(Ad ad) {

				}

				@Override
				public void onLoggingImpression(Ad ad) {

				}
			});
			adView.loadAd();


		}





		imageLetterPrefs = getSharedPreferences("ImageLetter", Context.MODE_PRIVATE);
		favouriteCheckBox = (CheckBox) findViewById(R.id.imgvw1);
		// getExtras is used without a null check, so the launching intent must carry "lstpos",
		// "position" and "lstval".
		Bundle extras = getIntent().getExtras();
		listPosition = extras.getInt("lstpos");
		categoryPosition = extras.getInt("position");
		listValue = extras.getString("lstval");
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		settingsEditor = defaultPrefs.edit();
		// sahityaAltPrefs and sahityaPrefs open the same "Sahitya" file, and letterPrefs opens the
		// same file as imageLetterPrefs.
		sahityaAltPrefs = getSharedPreferences("Sahitya", Context.MODE_PRIVATE);
		sahityaPrefsEditor = sahityaAltPrefs.edit();
		sahityaPrefs = getSharedPreferences("Sahitya", Context.MODE_PRIVATE);
		sahityaEditor = sahityaPrefs.edit();
		krutiPrefs = getSharedPreferences("Kruti", Context.MODE_PRIVATE);
		krutiEditor = krutiPrefs.edit();
		favouritePrefs = getSharedPreferences("Favourite", Context.MODE_PRIVATE);
		favouriteEditor = favouritePrefs.edit();
		positionPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		categoryIndex = positionPrefs.getInt("index", 0);
		imagesPrefs = getSharedPreferences("Images", Context.MODE_PRIVATE);
		imagesEditor = imagesPrefs.edit();
		letterPrefs = getSharedPreferences("ImageLetter", Context.MODE_PRIVATE);

		indexPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		savedIndex = indexPrefs.getInt("index", 0);

		// categoryPosition 0 to 6 picks one of the seven image groups. Any other value leaves
		// currentImages null, and it is passed to the adapter as it is.
		if(categoryPosition == 0) {
			currentImages = groupOneImages;
		} else if(categoryPosition == 1) {
			currentImages = groupTwoImages;
		} else if(categoryPosition == 2) {
			currentImages = groupThreeImages;
		} else if(categoryPosition == 3) {
			currentImages = groupFourImages;
		} else if(categoryPosition == 4) {
			currentImages = groupFiveImages;
		} else if(categoryPosition == 5) {
			currentImages = groupSixImages;
		} else if(categoryPosition == 6) {
			currentImages = groupSevenImages;
		}

		imageKey = imageLetterPrefs.getString("Letter", null) + (listPosition + 1);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		YojanaDbHelper db = new YojanaDbHelper(getApplication());
		contentList = new ArrayList<>();
		headings = new ArrayList<>();
		ruleList = new ArrayList<>();

		// All three lists are queried with the same savedIndex and become the adapter's data;
		// pages line up only if the queries return rows in matching order.
		contentList = (ArrayList<String>) db.listNamesOfType(savedIndex);
		headings = (ArrayList<String>) db.getNamesOfTypeAlt(savedIndex);
		ruleList = (ArrayList<String>) db.getDescriptionsOfType(savedIndex);
		db.close();
		previousButton = (Button) findViewById(R.id.btnpre);
		nextButton = (Button) findViewById(R.id.btnnext);
		shareButton = (Button) findViewById(R.id.share);
		previousButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Clamps at the first page: from item 0 the target -1 is bumped back to 0.
						int dest=viewPager.getCurrentItem()-1;

						if ( dest<0) {
							dest++;
						}

						viewPager.setCurrentItem(dest);
					}
				}
		);
		nextButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Clamps at the last page: with 5 pages and item 4 showing, the target 5
						// is reduced to 4.
						int dest=viewPager.getCurrentItem()+1;

						if (dest>=viewPager.getAdapter().getCount()) {
							dest--;
						}

						viewPager.setCurrentItem(dest);
					}
				}

		);
		shareButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						String sharedText =  listValue +  "\nसामग्री: \n\n" + "विधि: \n" + ruleList.get(categoryPosition) + "\n Bharat Sarkari yojanaye - https://play.google.com/store/apps/details?id=com.example.schemeapp";

						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
						shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(saveImageToFile()));
						shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						shareIntent.setType("image/jpeg");

						startActivity(shareIntent);
					}
				}

		);
		// Replaces the image share listener above with a plain-text share
		shareButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent shareIntent = new Intent();
						shareIntent.setAction(Intent.ACTION_SEND);
						String sharedText =  "Bharat Sarkar ki Yojanaye at: " + "https://play.google.com/store/apps/details?id=com.example.schemeapp";
						shareIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
						shareIntent.setType("text/plain");
						startActivity(shareIntent);

					}
				}
		);
		// A categoryPosition outside 0 to 6 leaves currentImages null, and it is passed to the
		// adapter as null.
		this.pagerAdapter = new PagerItemAdapter(this, headings, contentList, ruleList, currentImages);
		viewPager.setAdapter(pagerAdapter);
		// Opens on the page the user picked in the list.
		viewPager.setCurrentItem(listPosition);
		viewPager.setPageMargin(4);
		viewPager.setPageMarginDrawable(R.color.orange);
		viewPager.setPageTransformer(true, new com.a.a.a.b());
		// Repeats listPosition for both the list and page parts: categoryIndex 2 and listPosition
		// 3 give "233", parsed to 233 and turned back into "233" inside isFavourite.
		favouriteKey = String.valueOf(categoryIndex) + String.valueOf(listPosition) + String.valueOf(listPosition);
		if(isFavourite(Integer.parseInt(favouriteKey))) {
			favouriteCheckBox.setChecked(true);
			bindRemoveFavourite(listPosition);
		} else {
			favouriteCheckBox.setChecked(false);
			bindAddFavourite(listPosition);
		}
		// Kept in a field only; the pager receives the separate anonymous listener set below.
		this.pageChangeListener = new ViewPager.OnPageChangeListener() {
			// This method will be invoked when a new page becomes selected.
			@Override
			public void onPageSelected(int position) {
				viewPager.getCurrentItem();

				if(isFavourite(position)) {
					pageChangeListener.onPageSelected(viewPager.getCurrentItem());
					favouriteCheckBox.setChecked(true);
					bindRemoveFavourite(position);
				} else {
					pageChangeListener.onPageSelected(viewPager.getCurrentItem());
					favouriteCheckBox.setChecked(false);
					bindAddFavourite(position);
				}
			}

			// This method will be invoked when the current page is scrolled
			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {
			}

			// Called when the scroll state changes:
			// IDLE, DRAGGING, SETTLING
			@Override
			public void onPageScrollStateChanged(int state) {
			}

		};

		// This is the listener attached to the pager. On each page change it resets the checkbox
		// and rebinds the click to add or remove that page, whose key bindAddFavourite builds.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// This method will be invoked when a new page becomes selected.
			@Override
			public void onPageSelected(int position) {
				viewPager.getCurrentItem();

				// Builds the same three-part key bindAddFavourite uses, with the newly selected
				// page as the last part, then parses it to an int.
				if(isFavourite(Integer.parseInt(String.valueOf(categoryIndex) + String.valueOf(listPosition) + String.valueOf(position)))) {
					viewPager.getCurrentItem();
					favouriteCheckBox.setChecked(true);
					bindRemoveFavourite(position);
				} else {
					viewPager.getCurrentItem();
					favouriteCheckBox.setChecked(false);
					bindAddFavourite(position);
				}
			}

			// This method will be invoked when the current page is scrolled
			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {
			}

			// Called when the scroll state changes:
			// IDLE, DRAGGING, SETTLING
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}
	@Override
	public void onPause() {
		// These lifecycle calls are forwarded only when a Google ad view exists. Pause is forwarded
		// before super.onPause, and resume after super.onResume.
		if (googleAdView != null) {
			googleAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (googleAdView != null) {
			googleAdView.resume();
		}
	}

	/**
	 * Both ad views are released before super.onDestroy when they exist.
	 */
	@Override
	public void onDestroy() {
		if (googleAdView != null) {
			googleAdView.destroy();
		}
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}






}
