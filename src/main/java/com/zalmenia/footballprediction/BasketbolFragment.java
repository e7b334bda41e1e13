/*
 * Fetches basketball tip pages over HTTP, parses them with Jsoup and shows them either as a
 * RecyclerView list of tips or as a scrollable list of leagues. Each of the three tab buttons (and
 * a tap on a top league) stores the target URL in futball_linkleri, shows a progress dialog and
 * starts an AsyncTask. That task downloads the page off the main thread and passes the HTML to the
 * matching parser in onPostExecute. Tip parsers fill a ModelTips list and hand it to ListeDok,
 * which keeps a snapshot for the search box and rebuilds the adapter, inserting banner ads unless
 * the "reklam" preference is 1. onAttach must run before onCreateView, because the first load uses
 * the stored context, and the button handlers rely on menuAktif from onCreateOptionsMenu.
 */
package com.zalmenia.footballprediction;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.zalmenia.footballprediction.adapters.RecyclerViewBasketbal;
import com.zalmenia.footballprediction.enums.EnumItemTip;
import com.zalmenia.footballprediction.models.ModelTips;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * The fields below are shared state between the click handlers, the background tasks and the
 * parsers; each load overwrites them rather than keeping per-request copies.
 */
public class BasketbolFragment extends EskiFragment {


	/**
	 * Replaced in onCreateView by the siteurl_for_image resource; every page, flag and detail link
	 * is built by prefixing this value.
	 */
	String BaseUrl ="http://www.vitibet.com";
	Context context;
	ProgressDialog progress;
	/**
	 * URL of the next request: each Start method writes it just before execute(), and
	 * doInBackground reads it when the task runs.
	 */
	String futball_linkleri;
	/**
	 * Replaced in onCreateView by the dil_eki resource and appended as the lang query parameter of
	 * every page URL.
	 */
	String dil = "en";
	/**
	 * Null until onCreateOptionsMenu has run; the tab click handlers call findItem on it.
	 */
	Menu menuAktif;
	MenuItem itemsearch;
	SearchView searchView;
	SearchManager searchManager;
	RecyclerView recyclerView;
	/**
	 * Rows of the quick-tips page; cleared and refilled by Veriisle on each load.
	 */
	ArrayList<Object> itemArray;
	View root;
	LinearLayout layoutchild;
	String DIL,baslik;
	/**
	 * Rows of the top-tips page, starting with one Info entry; cleared and refilled by
	 * VeriisleTopTips.
	 */
	ArrayList<Object> item7gunArray;
	/**
	 * Rows of one league's page, starting with its header; cleared and refilled by
	 * VeriisleUlkeTips.
	 */
	ArrayList<Object> itemUlkeArray;
	TextView btn_toptips;
	TextView btn_tips;
	TextView btn_Lagues;
	ScrollView layoutchildScrol;
	boolean tips = false;
	/**
	 * Snapshot of the last parsed list that the search box filters; stays null until the first
	 * parse, so searching before then does nothing.
	 */
	ArrayList<Object> lastArray;

	public BasketbolFragment() {


	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getLifecycleActivity().setTitle(getResources().getString(R.string.btn_basketbol));
		DIL = Locale.getDefault().getLanguage();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root=	inflater.inflate(R.layout.fragment_basketbol, container, false);
		setHasOptionsMenu(true);


		getLifecycleActivity().setTitle(getResources().getString(R.string.btn_basketbol));
		// Resources are read here rather than in field initialisers because a Context only exists
		// once the fragment is attached.
		BaseUrl = getContext().getResources().getString(R.string.siteurl_for_image);
		dil = getContext().getResources().getString(R.string.dil_eki);
		layoutchild = (LinearLayout) root.findViewById(R.id.LinearLayout1);
		layoutchildScrol = (ScrollView) root.findViewById(R.id.scrollView);

		recyclerView = root.findViewById(R.id.recyclerView);
		// The lists are recreated with each new view, so data from an earlier view is not reused.
		itemArray = new ArrayList<>();
		item7gunArray =new ArrayList<>();
		item7gunArray =new ArrayList<>();
		itemUlkeArray =new ArrayList<>();


		btn_tips = (TextView) root.findViewById(R.id.btn_tips);
		// Reloads the quick-tips page, highlights this tab and shows the search item again.
		btn_tips.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Football();
				BtnsRenklendir(btn_tips);
				menuAktif.findItem(R.id.ara).setVisible(true);

			}
		});


		btn_toptips = (TextView) root.findViewById(R.id.btn_toptips);
		btn_toptips.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StartTopTips();
				BtnsRenklendir(btn_toptips);
				menuAktif.findItem(R.id.ara).setVisible(true);
			}
		});

		btn_Lagues = (TextView) root.findViewById(R.id.btn_Lagues);
		btn_Lagues.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				StartLagues();
				BtnsRenklendir(btn_Lagues);
				// The league view fills a LinearLayout instead of the RecyclerView, so there is
				// nothing for the search box to filter and it is hidden.
				menuAktif.findItem(R.id.ara).setVisible(false);

			}
		});
		// First load when the view is created; it relies on context, which onAttach set earlier.
		Football();


		return root;
	}

	/**
	 * Resets all three tabs to the default colour and normal weight, then marks btn bold in the
	 * active colour; passing null leaves no tab highlighted.
	 */
	void BtnsRenklendir(TextView btn){
		btn_tips.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
		btn_tips.setTypeface(null, Typeface.NORMAL);
		btn_toptips.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
		btn_toptips.setTypeface(null, Typeface.NORMAL);
		btn_Lagues.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
		btn_Lagues.setTypeface(null, Typeface.NORMAL);
		if(btn!=null){
			btn.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_aktif));
			btn.setTypeface(null, Typeface.BOLD);
		}
	}

	/**
	 * Same reset with no highlight, used when a single league's tips are shown because none of the
	 * three tabs applies.
	 */
	void BtnsRenklendir(){
		btn_tips.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
		btn_tips.setTypeface(null, Typeface.NORMAL);
		btn_toptips.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
		btn_toptips.setTypeface(null, Typeface.NORMAL);
		btn_Lagues.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
		btn_Lagues.setTypeface(null, Typeface.NORMAL);
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		getLifecycleActivity().setTitle(getResources().getString(R.string.btn_basketbol));
		// Clearing first stops the host's menu items from appearing twice next to this fragment's
		// menu.
		menu.clear();
		inflater.inflate(R.menu.main, menu);
		menuAktif = menu;
		searchManager = (SearchManager) getLifecycleActivity().getSystemService(Context.SEARCH_SERVICE);
		searchView = (SearchView) menu.findItem(R.id.ara).getActionView();
		itemsearch = menuAktif.findItem(R.id.ara);
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getLifecycleActivity().getComponentName()));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String newText) {
				// Filtering starts at two characters and an empty box restores the full list. For
				// example, "l" leaves the list as it is, "la" filters it, and deleting back to ""
				// shows everything again. Returning false lets the SearchView keep its default
				// handling.
				if(newText.length()>=2) ListeDokArama(String.valueOf(newText).toLowerCase());
					else if(newText.length()==0) ListeDokArama("");

				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String query) {

				// Same rule on submit as on each keystroke, so pressing search never filters on a
				// single character.
				if(query.length()>=2) ListeDokArama(String.valueOf(query).toLowerCase());
				else if(query.length()==0) ListeDokArama("");
				return false;

			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// No item is handled here; every selection goes to the superclass.
		item.getItemId();
	return super.onOptionsItemSelected(item);
	}

	public void Football() {
		getLifecycleActivity().setTitle(getResources().getString(R.string.btn_basketbol));

		// Without a connection only a toast is shown, and the list on screen stays as it was.
		if (isNetworkAvailable(context)) {
			PopupYukleniyor();
			// Quick-tips page for basketball in the configured language; Calisma reads this field
			// when it runs.
			futball_linkleri = BaseUrl +"/index.php?clanek=quicktips&sekce=basket&lang=" + dil ;

			new Calisma().execute();

		} else {
			Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Each tr is handled on its own. A row with class odseknutiligy becomes a Baslik header with
	 * title and flag. A row whose first cell has class standardbunka becomes an Item read from
	 * cells 0 to 11. Any other row is skipped.
	 */
	private void Veriisle(String html) {
		try {

			recyclerView.setVisibility(View.VISIBLE);
			layoutchildScrol.setVisibility(View.GONE);
			recyclerView.removeAllViews();
			itemArray.clear();
			// The league view's children are removed so a later switch back to the league view
			// starts empty.
			if(layoutchild.getChildCount()>0) layoutchild.removeAllViews();

			// Jsoup.parse(String, String) takes the second argument as the base URI; the text was
			// already decoded by baos.toString in the task.
			Document	doc = Jsoup.parse(html, "UTF-8");
			Elements table = doc.select(".tabulkaquick").select("tr");


			for (int i = 0; i < table.size(); i++) {
				try {


					ModelTips tips = new ModelTips();
				if(table.get(i).hasClass("odseknutiligy")){
					tips.setTipi(EnumItemTip.Baslik);
					tips.setTitle(table.get(i).child(0).child(0).text().toString());
					// Flag paths such as "./img/a.png" become BaseUrl + "/img/a.png".
					tips.setFlag(BaseUrl+table.get(i).child(0).child(0).select("img").attr("src").replace("./","/"));
					itemArray.add(tips);
				} else if(table.get(i).child(0).hasClass("standardbunka"))
				{
					tips.setTipi(EnumItemTip.Item);
					tips.setTime(table.get(i).child(0).text().toString().trim());
					tips.setTeamA(table.get(i).child(1).text().toString().trim());
					tips.setTeamB(table.get(i).child(2).text().toString().trim());

					// The three score cells are joined untrimmed and without separators; for
					// example "85", ":", "80" gives "85:80".
					tips.setSkor(table.get(i).child(3).text().toString()
							+table.get(i).child(4).text().toString()
							+table.get(i).child(5).text().toString());

					tips.setYuzdey1(table.get(i).child(6).text().toString().trim());
					tips.setYuzdey2(table.get(i).child(7).text().toString().trim());
					tips.setYuzdey3(table.get(i).child(8).text().toString().trim());
					tips.setTip(table.get(i).child(9).text().toString().trim());
					tips.setIndexNo(table.get(i).child(10).text().toString().trim());
					tips.setLink(BaseUrl+"/"+table.get(i).child(11).select("a").attr("href"));
					itemArray.add(tips);
				}



				} catch (Exception e){
					// A row with too few cells throws here and is only logged, so the remaining
					// rows are still parsed.
					Log.d("hata",e.getMessage());
				}
			}


				ListeDok(itemArray);





				progress.dismiss();

		} catch (Exception e) {
			try
			{ progress.dismiss();
			} catch (Exception e2){

			}
		}

	}

	/**
	 * ArrayList.clone is a shallow copy: the ModelTips objects are shared, but clearing itemArray
	 * and the other source lists later does not empty lastArray.
	 */
	void ListeDok(ArrayList<Object> liste){
		lastArray= (ArrayList<Object>) liste.clone();
		ListeDokArama("");
	}
	/**
	 * A non-empty query keeps only Item entries where either team name contains the query,
	 * ignoring case, so headers and the Info entry are dropped. An empty query copies the whole
	 * snapshot. A fresh adapter is then built from the result.
	 */
	void ListeDokArama(String Aranan){

		if(lastArray==null) return;

		ArrayList<Object> listeAranan = new ArrayList<>();
		if(!Aranan.isEmpty()){
			for (int i = 0; i < lastArray.size(); i++) {
				ModelTips m = (ModelTips) lastArray.get(i);
				if (m.getTipi() == EnumItemTip.Item&& m.getTeamA()!=null) {
					if(m.getTeamA()!=null){
						String takimA = m.getTeamA().toLowerCase();
						String takimB = m.getTeamB().toLowerCase();
						if (ItemKontrol(Aranan, takimA) || ItemKontrol(Aranan, takimB)) {
							listeAranan.add(m);
						}
					}
				}
			}

		} else {
			// Working on a copy keeps lastArray free of AdViews, so filtering again never stacks
			// ads from earlier passes.
			listeAranan = (ArrayList<Object>) lastArray.clone();
		}

		if(listeAranan.size()>0) {

			// KaydiAl returns "0" when nothing is stored; only the value 1 skips the banner ads.
			if (Integer.parseInt(KaydiAl("reklam")) == 1) {

			} else {
				addBannerAds(listeAranan);
			}

			((TextView)getLifecycleActivity().findViewById(R.id.macyok)).setVisibility(View.GONE);
		} else {
			((TextView)getLifecycleActivity().findViewById(R.id.macyok)).setVisibility(View.VISIBLE);
		}
		RecyclerViewBasketbal  adapter = new RecyclerViewBasketbal(getContext(), listeAranan);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

	}
	/**
	 * Case-insensitive substring test; callers already lower-case both strings, so the extra
	 * toLowerCase calls change nothing for them.
	 */
	Boolean ItemKontrol(String aranan,String item){
		if(item.toLowerCase().contains(aranan.toLowerCase())){
			return true;
		}
		return false;
	}
	/**
	 * Downloads futball_linkleri on a background thread and returns the body when the status is
	 * 200. On another status or any exception, it dismisses the dialog, logs, and returns the URL
	 * string unchanged. onPostExecute runs on the main thread and always calls Veriisle with
	 * whatever came back.
	 */
	public class Calisma extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String protectedurl = futball_linkleri;

			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpGet httpGet = new HttpGet(protectedurl);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				StatusLine statusLine = httpResponse.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				if (statusCode == 200) {

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					httpResponse.getEntity().writeTo(baos);
					baos.close();
					protectedurl = baos.toString();
				} else {

					httpResponse.getEntity().getContent().close();
					// Closing the content releases the connection before the IOException sends
					// control to the catch below.
					throw new IOException(statusLine.getReasonPhrase());
				}

			} catch (Exception e) {

				progress.dismiss();
				Log.d("hata",e.toString());
			} finally {
				// Runs on success and failure, so each request's client is shut down before the
				// task returns.
				httpClient.getConnectionManager().shutdown();
			}
			return protectedurl;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			Veriisle(result);

		}
	}

	/**
	 * Adds the "no match" view only when layoutchild is empty, so repeated calls add it at most
	 * once.
	 */
	void MacYok(){
		if(layoutchild.getChildCount()==0){
			View item_basketbal = getLayoutInflater().inflate(R.layout.nomach, null);
			layoutchild.addView(item_basketbal);
		}
	}
	/**
	 * Indeterminate dialog kept in progress; it is closed by the parser that handles the result,
	 * or by the task's catch on failure.
	 */
	void PopupYukleniyor() {
		progress = ProgressDialog.show(context, getContext().getResources().getString(R.string.loading_title),
				getContext().getResources().getString(R.string.loading_mesaj), true);

	}

	/**
	 * Reports a connection only when there is an active network and it is connected;
	 * getActiveNetworkInfo is called twice.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnected();
	}
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Kept for network checks, dialogs and toasts, which can run before getContext is used
		// elsewhere.
		context = activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();

	}


	/**
	 * Same flow as Football, but loads the top-tips page and parses it with VeriisleTopTips.
	 */
	public void StartTopTips() {
		getLifecycleActivity().setTitle(getLifecycleActivity().getResources().getString(R.string.btn_basketbol));

		if (isNetworkAvailable(context)) {
			PopupYukleniyor();
			futball_linkleri = BaseUrl + "/index.php?clanek=quicktips_toptips&sekce=basket&lang=" + dil;

			new CalismaTopTips().execute();

		} else {
			Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Same download logic as Calisma; only the parser called in onPostExecute differs.
	 */
	public class CalismaTopTips extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String protectedurl = futball_linkleri;

			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpGet httpGet = new HttpGet(protectedurl);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				StatusLine statusLine = httpResponse.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				if (statusCode == 200) {

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					httpResponse.getEntity().writeTo(baos);
					baos.close();
					protectedurl = baos.toString();
				} else {

					httpResponse.getEntity().getContent().close();
					throw new IOException(statusLine.getReasonPhrase());
				}

			} catch (Exception e) {

				progress.dismiss();
				Log.d("hata",e.toString());

			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			return protectedurl;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			VeriisleTopTips(result);

		}
	}

	/**
	 * Top-tips rows have one extra leading cell, so the columns sit one later than in Veriisle:
	 * teams in 2 and 3, score in 4 to 6, link in 12. There is no per-row try, so one short row
	 * ends the whole parse before ListeDok and only the dialog is dismissed.
	 */
	private void VeriisleTopTips(String html) {
		try

		{
			recyclerView.setVisibility(View.VISIBLE);
			layoutchildScrol.setVisibility(View.GONE);
			recyclerView.removeAllViews();
			item7gunArray.clear();

			Document 	doc = Jsoup.parse(html, "UTF-8");
			Elements table = doc.select(".tabulkaquick").select("tr");

			// The Info entry comes first, so an unfiltered list here always has at least one
			// element and the "no match" label stays hidden.
			ModelTips tips7gun = new ModelTips();
			tips7gun.setTipi(EnumItemTip.Info);
			item7gunArray.add(tips7gun);

			for (int i = 0; i < table.size(); i++) {
				if(table.get(i).child(2).hasClass("standardbunka"))
				{
					ModelTips tips = new ModelTips();
					tips.setTipi(EnumItemTip.Item);
					tips.setTime(table.get(i).child(0).text().toString().trim());
					tips.setTeamA(table.get(i).child(2).text().toString().trim());
					tips.setTeamB(table.get(i).child(3).text().toString().trim());

					tips.setSkor(table.get(i).child(4).text().toString()
							+table.get(i).child(5).text().toString()
							+table.get(i).child(6).text().toString());

					tips.setYuzdey1(table.get(i).child(7).text().toString().trim());
					tips.setYuzdey2(table.get(i).child(8).text().toString().trim());
					tips.setYuzdey3(table.get(i).child(9).text().toString().trim());
					tips.setTip(table.get(i).child(10).text().toString().trim());
					tips.setIndexNo(table.get(i).child(11).text().toString().trim());
					tips.setLink(BaseUrl+"/"+table.get(i).child(12).select("a").attr("href"));
					item7gunArray.add(tips);
				}
			}

			ListeDok(item7gunArray);

			progress.dismiss();
		} catch (Exception e) {
			progress.dismiss();
		}

	}


	/**
	 * Requests the same URL as StartTopTips; the league lists are read from the #primarne element
	 * of that page.
	 */
	public void StartLagues() {
		getLifecycleActivity().setTitle(getResources().getString(R.string.btn_basketbol));

		if (isNetworkAvailable(context)) {
			PopupYukleniyor();
			futball_linkleri = BaseUrl + "/index.php?clanek=quicktips_toptips&sekce=basket&lang=" + dil;
			new CalismaLagues().execute();

		} else {
			Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Same download logic as Calisma; the HTML goes to VeriisleLagues.
	 */
	public class CalismaLagues extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String protectedurl = futball_linkleri;

			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpGet httpGet = new HttpGet(protectedurl);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				StatusLine statusLine = httpResponse.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				if (statusCode == 200) {

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					httpResponse.getEntity().writeTo(baos);
					baos.close();
					protectedurl = baos.toString();
				} else {

					httpResponse.getEntity().getContent().close();
					throw new IOException(statusLine.getReasonPhrase());
				}

			} catch (Exception e) {

				progress.dismiss();
				Log.d("hata",e.toString());
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			return protectedurl;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			VeriisleLagues(result);

		}
	}

	/**
	 * Switches to the scroll view and rebuilds the league list: a "top leagues" title, then the li
	 * entries before the "kokos" separator. VeriisleLaguesAll then appends the rest.
	 */
	private void VeriisleLagues(String html) {
		try

		{
			recyclerView.setVisibility(View.GONE);
			layoutchildScrol.setVisibility(View.VISIBLE);
			// This local shadows the field but has the same id, looked up in the same view, so
			// both names refer to one layout.
			LinearLayout layoutchild = (LinearLayout) getView().findViewById(R.id.LinearLayout1);
			if(layoutchild.getChildCount()>0) layoutchild.removeAllViews();

			Document 	doc = Jsoup.parse(html, "UTF-8");
			// getElementById returns null when the element is absent; the exception that follows
			// lands in the catch, and VeriisleLaguesAll then fails the same way.
			Elements table = doc.getElementById("primarne").children();

			View item_title = getLayoutInflater().inflate(R.layout.title_lagues, null);
			TextView tv = (TextView) item_title.findViewById(R.id.textViewTipsTitle);
			tv.setText(getContext().getResources().getString(R.string.top_lig_text));
			layoutchild.addView(item_title);
			for (int i = 0; i < table.size(); i++) {
				// A "kokos" element separates the top leagues from the rest. This pass lists the
				// li before it, adds a heading there and stops, and a tapped league reloads inside
				// this fragment through StartUlkeLigler.
				if(table.get(i).tagName().equals("kokos")){
					item_title = getLayoutInflater().inflate(R.layout.title_lagues, null);
					tv = (TextView) item_title.findViewById(R.id.textViewTipsTitle);
					tv.setText(getContext().getResources().getString(R.string.all_lig_text));
					layoutchild.addView(item_title);
					break;
				}

				if(table.get(i).tagName().equals("li"))
				{
					View item_basketbal = getLayoutInflater().inflate(R.layout.top_all_lagues_item, null);
					tv = (TextView) item_basketbal.findViewById(R.id.textViewTipsTitle);
					final String oynama_tarihi_string = table.get(i).child(0).text().toString().trim();
					tv.setText(oynama_tarihi_string);
					// The href is used as the full request URL in StartUlkeLigler, without adding
					// BaseUrl.
					final String sayfaLinki = table.get(i).child(0).attr("href");

					ImageView bayrak =(ImageView) item_basketbal.findViewById(R.id.imageViewBayrak);
					String flaglink = BaseUrl+table.get(i).child(0).child(0).select("img").attr("src").replace("./","/");


					Glide.with(getContext()).load(flaglink).into(bayrak);
					item_basketbal.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							StartUlkeLigler(sayfaLinki, oynama_tarihi_string);
						}
					});
					layoutchild.addView(item_basketbal);
				}
			}

			// The dialog may be dismissed again by VeriisleLaguesAll; both calls sit inside try
			// blocks.
			progress.dismiss();
		} catch (Exception e) {
			progress.dismiss();
		}
		// Runs after both the success and the failure path and parses the same HTML again to add
		// the remaining leagues.
		VeriisleLaguesAll(html);
	}

	/**
	 * Appends every li after the "kokos" separator to the shared layoutchild and ends with a
	 * spacer. Unlike the top leagues, a tap here opens a separate LagueUlkeFragment and leaves
	 * this one in place.
	 */
	private void VeriisleLaguesAll(String html) {
		try

		{

			Document 	doc = Jsoup.parse(html, "UTF-8");
			Elements table = doc.getElementById("primarne").children();
			// Only leagues listed after the "kokos" separator are added
			boolean basla=false;
			for (int i = 0; i < table.size(); i++) {
				// The separator itself is not an li, so it only switches basla on and adds no row.
				if(table.get(i).tagName().equals("kokos")){
					basla=true;
				}

				if(table.get(i).tagName().equals("li") && basla)
				{
					View item_basketbal = getLayoutInflater().inflate(R.layout.top_all_lagues_item, null);
					TextView tv = (TextView) item_basketbal.findViewById(R.id.textViewTipsTitle);
					final String oynama_tarihi_string = table.get(i).child(0).text().toString().trim();
					tv.setText(oynama_tarihi_string);

					final String sayfaLinki = table.get(i).child(0).attr("href");

					ImageView bayrak =(ImageView) item_basketbal.findViewById(R.id.imageViewBayrak);
					String flaglink = BaseUrl+table.get(i).child(0).child(0).select("img").attr("src").replace("./","/");
					Glide.with(getContext()).load(flaglink).into(bayrak);
					item_basketbal.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putString("link", sayfaLinki);
							bundle.putString("baslik", oynama_tarihi_string);
							// The league link and title travel as the "link" and "baslik"
							// arguments of the new fragment.
							MainActivity.ReklamKontrol();
							Fragment fragment = new LagueUlkeFragment();
							fragment.setArguments(bundle);

							final FragmentManager fm = getLifecycleActivity().getSupportFragmentManager();
							final FragmentTransaction ft = fm.beginTransaction();
							// add rather than replace keeps this fragment underneath; with
							// addToBackStack, Back returns to this list.
							ft.add(R.id.fragment_continer,fragment);
							ft.addToBackStack(null);
							ft.commit();
							// Forces the commit to run now instead of waiting for the next
							// main-thread pass.
							fm.executePendingTransactions();


						}
					});
					layoutchild.addView(item_basketbal);
				}
			}

			View ulkearasibosluk= getLayoutInflater().inflate(R.layout.ulke_arasi_bosluk, null);
			layoutchild.addView(ulkearasibosluk);


			progress.dismiss();
		} catch (Exception e) {
			progress.dismiss();
		}

	}

	/**
	 * Loads a league page in place using its link as the full URL and clears the tab highlights,
	 * because the view no longer matches any tab.
	 */
	void StartUlkeLigler(String link,String baslik){

		getLifecycleActivity().setTitle(getResources().getString(R.string.btn_basketbol));

		BtnsRenklendir();

		if (isNetworkAvailable(context)) {
			PopupYukleniyor();
			futball_linkleri = link;
			new CalismaUlkeTips().execute();

		} else {
			Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Same download logic as Calisma; the HTML goes to VeriisleUlkeTips.
	 */
	public class CalismaUlkeTips extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String protectedurl = futball_linkleri;

			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpGet httpGet = new HttpGet(protectedurl);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				StatusLine statusLine = httpResponse.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				if (statusCode == 200) {

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					httpResponse.getEntity().writeTo(baos);
					baos.close();
					protectedurl = baos.toString();
				} else {

					httpResponse.getEntity().getContent().close();
					throw new IOException(statusLine.getReasonPhrase());
				}

			} catch (Exception e) {

				progress.dismiss();
				Log.d("hata",e.toString());
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			return protectedurl;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			VeriisleUlkeTips(result);

		}
	}

	/**
	 * Uses only the first .tabulkaquick table and takes the header from the second breadcrumb
	 * link. Rows are read when their first cell has class radekzapasu and not odseknutiligy.
	 * Columns: time 0, teams 2 and 3, score 5 to 7, percentages 8 to 10, tip 11, index 12, link
	 * 13. A missing table, breadcrumb or cell only dismisses the dialog.
	 */
	private void VeriisleUlkeTips(String html) {
		try

		{
			recyclerView.setVisibility(View.VISIBLE);
			layoutchildScrol.setVisibility(View.GONE);
			recyclerView.removeAllViews();
			itemUlkeArray.clear();


			Document 	doc = Jsoup.parse(html, "UTF-8");
			Elements table = doc.select(".tabulkaquick").first().select("tr");
			Elements baslik = doc.select("#breadcrumbs").first().select("a");
			ModelTips tips7gun = new ModelTips();
			tips7gun.setTipi(EnumItemTip.Baslik);

			tips7gun.setTitle(baslik.get(1).text().toString().trim());
			// This src is prefixed with BaseUrl as is; unlike the other parsers, "./" is not
			// rewritten.
			tips7gun.setFlag(BaseUrl+baslik.get(1).child(0).attr("src"));
			itemUlkeArray.add(tips7gun);

			for (int i = 0; i < table.size(); i++) {
				if(!table.get(i).child(0).hasClass("odseknutiligy")&&table.get(i).child(0).hasClass("radekzapasu"))
				{
					ModelTips tips = new ModelTips();
					tips.setTipi(EnumItemTip.Item);
					tips.setTime(table.get(i).child(0).text().toString().trim());
					tips.setTeamA(table.get(i).child(2).text().toString().trim());
					tips.setTeamB(table.get(i).child(3).text().toString().trim());

					tips.setSkor(table.get(i).child(5).text().toString()
							+table.get(i).child(6).text().toString()
							+table.get(i).child(7).text().toString());

					tips.setYuzdey1(table.get(i).child(8).text().toString().trim());
					tips.setYuzdey2(table.get(i).child(9).text().toString().trim());
					tips.setYuzdey3(table.get(i).child(10).text().toString().trim());
					tips.setTip(table.get(i).child(11).text().toString().trim());
					tips.setIndexNo(table.get(i).child(12).text().toString().trim());
					tips.setLink(BaseUrl+"/"+table.get(i).child(13).select("a").attr("href"));
					itemUlkeArray.add(tips);
				}
			}

			ListeDok(itemUlkeArray);

			progress.dismiss();
		} catch (Exception e) {
			progress.dismiss();
		}
	}

	/**
	 * An AdView is inserted at positions 0, N, 2N and so on, where N is MainActivity.ITEMS_PER_AD.
	 * Each insert shifts the rest, so ads end up N-1 items apart. With N = 5 and 8 items the
	 * result is ad, o0–o3, ad, o4–o7. At i = 10, get(10) throws and the catch skips it, so no ad
	 * is added at the end.
	 */
	private void addBannerAds(ArrayList<Object> items) {
		for (int i = 0; i <= items.size(); i += MainActivity.ITEMS_PER_AD) {
			try {
				String itemlar =items.get(i).getClass().getName();
				final AdView adView = new AdView(getContext());

				// Compares class names so a position that already holds an AdView gets no second
				// one.
				if(!adView.getClass().getName().equals(itemlar)){
					adView.setAdSize(AdSize.BANNER);
					adView.setAdUnitId(this.getLifecycleActivity().getResources().getString(R.string.banner_ad_unit_id));
					items.add(i, adView);
				}

			}
			catch (Exception e){}
		}
		loadBannerAds(items);
	}
	/**
	 * Loads the first banner ads in the items list.
	 */
	private void loadBannerAds(ArrayList<Object> listitem) {
		// Load the first banner ad in the items list (subsequent ads will be loaded automatically in sequence.

		loadBannerAd(0,listitem);
	}
	/**
	 * Loads one ad at a time: when the ad at index loads or fails, the ad N places further is
	 * started, ending once the index passes the end. The layout from addBannerAds puts an AdView
	 * at every multiple of N; any other item at such an index throws ClassCastException.
	 */
	private void loadBannerAd(final int index, final ArrayList<Object> list) {

		if (index >= list.size()) {
			return;
		}

		Object item = list.get(index);
		if (!(item instanceof AdView)) {
			throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
		}

		final AdView adView = (AdView) item;
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The previous banner ad loaded successfully, call this method again to
				// load the next ad in the items list.
				loadBannerAd(index + MainActivity.ITEMS_PER_AD,list);
			}
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				// The previous banner ad failed to load. Call this method again to load
				// the next ad in the items list.
				loadBannerAd(index + MainActivity.ITEMS_PER_AD,list);
			}
		});

		// Load the banner ad.
		adView.loadAd(new AdRequest.Builder().build());
	}


	/**
	 * Reads a string from the private "reklamsil" preferences file, returning "0" when the key is
	 * missing.
	 */
	public String KaydiAl(String adi)
	{
		String sonuc = "0";
		SharedPreferences sharedPreferences =this.getLifecycleActivity().getSharedPreferences("reklamsil",Context.MODE_PRIVATE);
		sonuc=sharedPreferences.getString(adi,"0");

		return sonuc;
	}

}
