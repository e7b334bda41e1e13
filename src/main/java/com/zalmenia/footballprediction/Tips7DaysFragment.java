/*
 * Downloads a football tips page in the background, turns its table rows into match rows in a
 * vertical list, and opens a match-detail screen when a row is tapped. onAttach stores the
 * context, and the Android lifecycle runs it before onCreate. onCreate then picks the base site
 * from the device language and calls Football, which checks connectivity, shows a progress dialog,
 * sets futball_linkleri and starts Calisma. Calisma fetches that URL off the UI thread and hands
 * the HTML to Veriisle on the UI thread. Veriisle rebuilds the layout and dismisses the dialog on
 * each of its exits.
 */
package com.zalmenia.footballprediction;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class Tips7DaysFragment extends EskiFragment {
	ProgressDialog progress;
	/**
	 * Set by Football just before Calisma starts and read by Calisma on its background thread, so
	 * it must be assigned before execute().
	 */
	String futball_linkleri;
	/**
	 * Prefix for every link built in Veriisle; onCreate replaces it for Turkish-language devices.
	 */
	String BaseUrl = "http://www.vitibet.com";
	boolean tips = false;
	
	String DIL;
	/**
	 * Assigned in onAttach and used by Football and isNetworkAvailable; stays null if Football is
	 * called before the fragment is attached.
	 */
	Context context;
	
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
   getLifecycleActivity().setTitle(getResources().getString(R.string.btn_ikinci_toptips));
   DIL = Locale.getDefault().getLanguage();
	if (DIL.equals("tr"))
	{
		BaseUrl = "http://www.vitisport.se";
	}  	
    
	
		// The download starts before onCreateView has built the view, which is why Veriisle checks
		// getView() before touching any layout.
		Football();
	  
    } 
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_tips7days, container, false);
        return v;
    }
    
	
	 private void Veriisle(String queryResult){
	 try 
	 {
		 	// With no view (for example, the fragment was torn down before the download finished),
		 	// the method only closes the dialog; an IllegalArgumentException from dismiss, thrown
		 	// when the dialog's window is no longer attached, is ignored.
		 	if (getView() == null)
		 	{
		 		try
		 		{
		 			progress.dismiss();
		 		}
		 		catch (IllegalArgumentException e)
		 		{
		 		}
		 		return;
		 	}
		 	LinearLayout layout = (LinearLayout) getView().findViewById(R.id.LinearLayout1);
		 	
			Document doc = Jsoup.parse(queryResult, "UTF-8");
	        // Takes every table row under elements with class "tabulkaquick"; rows that are not
	        // match rows are filtered out in the loop.
	        Elements a_lar=doc.select(".tabulkaquick");
	       
	        Elements maclar = a_lar.select("tr");
	        
	        int cocuk_i;
	         
	        // Clears earlier rows so a repeated call does not append a second copy of the list.
	        if (layout.getChildCount()> 0) 
	        {
	        	layout.removeAllViews();
	        }

	        
	        View titel = getLayoutInflater().inflate(R.layout.title_tip, null);   
	        layout.addView(titel);
	        
	        
	        for (int i = 0; i < maclar.size(); i++) 
	        	{
	        	// Only rows whose third cell has class "standardbunka" are shown. Cells are read
	        	// by position: 0 is the league, 2 and 3 the teams, 4–6 the score, 7–9 the three
	        	// values, 10 the tip, 11 the index and 12 the detail link.
	        	if (maclar.get(i).child(2).hasClass("standardbunka"))
	        	{
	        		View view = getLayoutInflater().inflate(R.layout.puan_takim_adi, null);
	        		
	        		TextView lig = (TextView)view.findViewById(R.id.textViewTipsTitle);
	        		TextView takim1 = (TextView)view.findViewById(R.id.textViewTakim1);
	        		TextView takim2 = (TextView)view.findViewById(R.id.textViewTakim2);
	        		
	            		
	        		lig.setText(maclar.get(i).child(0).text().toString().trim());
	        		final String takim_1_string = maclar.get(i).child(2).text().toString().trim();
	        		String takim_1_link = BaseUrl+"/"+maclar.get(i).child(2).select("a").attr("href").replace("./", "/");
	        		takim1.setText(takim_1_string);
	        		
	        		final String takim_2_string = maclar.get(i).child(3).text().toString().trim();
	        		String takim_2_link = BaseUrl+"/"+maclar.get(i).child(3).select("a").attr("href").replace("./", "/");
	        		takim2.setText(takim_2_string);
	        		
	        		
	        		TextView textViewScore = (TextView)view.findViewById(R.id.textViewScore);
	        		TextView textViewBir = (TextView)view.findViewById(R.id.textViewBir);
	        		TextView textViewSifir = (TextView)view.findViewById(R.id.textViewSifir);
	        		TextView textViewIki = (TextView)view.findViewById(R.id.textViewIki);
	        		TextView textViewTip = (TextView)view.findViewById(R.id.textViewTip);
	        		TextView textViewIndex = (TextView)view.findViewById(R.id.textViewIndex);
	        		
	        		
	        		cocuk_i = 4;
	        		// The three score cells are joined with no separator, so cells "2", "-", "1"
	        		// give "2-1"; cocuk_i then moves from 4 to 7, and after the next block to 10.
	        		String score = maclar.get(i).child(cocuk_i).text().toString()+maclar.get(i).child(cocuk_i+1).text().toString()+maclar.get(i).child(cocuk_i+2).text().toString();
	        		cocuk_i+=3;
	        		
	        		textViewScore.setText(score);
	        		
	        		String bir = maclar.get(i).child(cocuk_i).text().toString().trim();
	        		String sifir = maclar.get(i).child(cocuk_i+1).text().toString().trim();
	        		String iki = maclar.get(i).child(cocuk_i+2).text().toString().trim();
	        		cocuk_i+=3;
	        		
	        		textViewBir.setText(bir);
	        		textViewSifir.setText(sifir);
	        		textViewIki.setText(iki);
	        		
	        		
	        		String tip = maclar.get(i).child(cocuk_i).text().toString().trim();
	        		String index = maclar.get(i).child(cocuk_i+1).text().toString().trim();
	        			               		
	        			    				        	
		        		textViewTip.setText(tip);
		        		// Only the exact tip strings "1", "10", "02" and "2" get a colour; any
		        		// other tip keeps the layout's default text colour.
		        		if(tip.equals("1"))
	            		{
	        				textViewTip.setTextColor(getResources().getColor(R.color.koyuyesil));
	            		}
	        		   else if(tip.equals("10"))
	        			{
	        				textViewTip.setTextColor(getResources().getColor(R.color.yesil));
	        			}
	        		   
	        		   else if(tip.equals("02"))
		        			{
		        				textViewTip.setTextColor(getResources().getColor(R.color.turuncu));
		        			}
	        		   
	        		   else if(tip.equals("2"))
		        			{
		        				textViewTip.setTextColor(getResources().getColor(R.color.kirmizi));
		        			}
	        		
	        		
		        		textViewIndex.setText("INDEX "+ index);
		        		
		        		
		        		// Cell 12's href is used as is, without the "./" replacement applied to
		        		// the team links.
		        		String mac_detayLink = BaseUrl+"/"+maclar.get(i).child(cocuk_i+2).select("a").attr("href");
		        		
		        		
		        		ImageView info = (ImageView)view.findViewById(R.id.imageViewMacDetayLink);
		        		
		        		// The tap handler captures the detail link and both team names from this
		        		// iteration, so each row opens its own match.
		        		view.setOnClickListener(new View.OnClickListener() 
		        		{

		                    @Override
		                    public void onClick(View v) {
		                    	
		        	 		   Bundle DetayArguman = new Bundle();
		        	 		   DetayArguman.putString("link",mac_detayLink);
		        	 		   DetayArguman.putString("baslik",takim_1_string+" vs "+takim_2_string);
		        	 		  DetayArguman.putString("backtitle",getResources().getString(R.string.btn_ikinci_toptips));
		        	 		   
		        	 		   MainActivity.ReklamKontrol();
		        	 		   
		        	 		   Fragment fragment3 = new MacDetayFragment();
		        	           fragment3.setArguments(DetayArguman);
		        	           // The detail fragment is added on top of this one rather than
		        	           // replacing it, so the list stays underneath. The back-stack entry
		        	           // lets Back remove it, and executePendingTransactions runs the
		        	           // transaction at once.
		        	           FragmentManager fragmentManager3 = getLifecycleActivity().getSupportFragmentManager();     
		        	 		   FragmentTransaction fragmentTransaction3 = fragmentManager3.beginTransaction();
		        	 		   fragmentTransaction3.add(R.id.fragment_continer, fragment3);
		        	 		   fragmentTransaction3.addToBackStack(null);
		        	 		   fragmentTransaction3.commit();
		        	 		   fragmentManager3.executePendingTransactions();

		                    }
		                });
		        		
		        		
	        		layout.addView(view);
	        		}
	        	}

	        View blank = getLayoutInflater().inflate(R.layout.ulke_arasi_bosluk, null);   
	        layout.addView(blank);
	        
	        // Only a page with no table rows at all shows the "no matches" text and hides the
	        // scroll view. A failed download gives an empty string, so it ends up here too.
	        if (maclar.size() == 0)
	        {
        		TextView textViewMacYok = (TextView) getLifecycleActivity().findViewById(R.id.macyok); 
        		textViewMacYok.setVisibility(View.VISIBLE);
        		ScrollView scrollView = (ScrollView) getLifecycleActivity().findViewById(R.id.scrollView); 
        		scrollView.setVisibility(View.GONE);
	        }
	        
	       
	       progress.dismiss();
	        }
		catch (Exception e)
	{
		// Any exception during parsing, such as a matching row with too few cells, only closes the
		// dialog, and rows already added stay on screen.
		progress.dismiss();
	}
	  
	 }
	
	
	/**
	 * Fetches futball_linkleri and returns the body as a string, or "" on any failure; the
	 * execute() arguments are not used.
	 */
	public class Calisma extends AsyncTask<String, String, String> 
	{
		
		   @Override
		    protected String doInBackground(String... params) {
			   	
			   String result = "";
			   HttpClient httpclient = null;
	
		    	try 
		    	{
	
			        httpclient = new DefaultHttpClient();

			        HttpResponse response = httpclient.execute(new HttpGet(futball_linkleri));
			        StatusLine statusLine = response.getStatusLine();
			        
			        // A status other than 200 closes the response stream and throws, so the catch
			        // block leaves result as "".
			        if(statusLine.getStatusCode() == HttpStatus.SC_OK)
			        {
			            ByteArrayOutputStream out = new ByteArrayOutputStream();
			            response.getEntity().writeTo(out);
			            out.close();
			            // Converts the bytes using the platform's default charset.
			            result = out.toString();

			        } 
			        else
			        {
			            response.getEntity().getContent().close();
			            throw new IOException(statusLine.getReasonPhrase());
			        }
		    	} 
		    	catch (Exception ex) 
		    	{
		    		progress.dismiss();
		    		Log.d("hata" , ex.toString());

		    	}
		    	finally
		    	{
		    		// Runs on success and failure alike, releasing the client's connections once
		    		// the body has been read.
		    		if (httpclient != null)
		    		{
		    			httpclient.getConnectionManager().shutdown();
		    		}
		    	}
		    	return result;
		    }

		    @Override
		    protected void onPostExecute(String result) 
		    {
		        super.onPostExecute(result);
		        
		        // onPostExecute runs on the UI thread, so Veriisle can change views.
		        Veriisle(result);
		        
		    }

		}
	
	
	public void Football()
	{
		
		// When offline, only a toast is shown: no dialog, no download and no Veriisle call.
		boolean bagkontrol = isNetworkAvailable(context);
		if (bagkontrol){

		// Shown before the task starts; it is cancelable, and Veriisle is responsible for closing
		// it.
		progress = ProgressDialog.show(context, "Please wait !",
				"Loading data...", true);
			

		futball_linkleri = BaseUrl+"/index.php?clanek=quicktips_toptips&sekce=fotbal";

		new Calisma().execute();

		}
		else
		{
			
			 Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();			
		}
		
	}
	
	
	public boolean isNetworkAvailable(Context ctx) 
	{
		ConnectivityManager conMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and reports itself connected;
		// getActiveNetworkInfo() is called twice.
		boolean durum = (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected());	    
		return durum;
	}
	
	
	 @Override
	    public void onAttach(Context context) 
	    {
	        super.onAttach(context);
	        this.context = context;
	    }
	 
	    
	    @Override
	    public void onDetach ()
	    {
	    	 super.onDetach();
	    }
	    
}
