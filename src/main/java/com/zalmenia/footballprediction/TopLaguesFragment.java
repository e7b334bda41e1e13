/*
 * Fetches a page from the chosen base site in the background and lists its league entries, each
 * with a flag image, opening a league screen when an entry is tapped. onAttach stores the context,
 * and onCreate selects the base URL by device language and calls Football. Football checks
 * connectivity, shows a progress dialog and starts Calisma. Calisma downloads futball_linkleri and
 * passes the HTML to Veriisle on the UI thread, which rebuilds the list and dismisses the dialog.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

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

public class TopLaguesFragment extends EskiFragment {
	ProgressDialog progress;
	String futball_linkleri;
	/**
	 * Prefix for the flag image URLs built in Veriisle; onCreate replaces it for Turkish-language
	 * devices.
	 */
	String BaseUrl = "http://www.vitibet.com";
	boolean tips = false;
	
	String DIL;
	/**
	 * Assigned in onAttach, which runs before onCreate, so Football can use it.
	 */
	Context context;
	
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
   getLifecycleActivity().setTitle(getResources().getString(R.string.top_lig_text));
   DIL = Locale.getDefault().getLanguage();
	if (DIL.equals("tr"))
	{
		BaseUrl = "http://www.vitisport.se";
	}  	
    
	
		Football();
	  
    } 
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_toplagues, container, false);
        return v;
    }
    
	
	 private void Veriisle(String queryResult){
	 try 
	 {
		 	// If the fragment has no view yet, the resulting NullPointerException is caught below,
		 	// and the only effect is that the dialog closes.
		 	LinearLayout layout = (LinearLayout) getView().findViewById(R.id.LinearLayout1);
		 	
			Document doc = Jsoup.parse(queryResult, "UTF-8");
	        // Reads the direct children of the element with id "primarne". If the page lacks it,
	        // as with the empty string from a failed download, the exception ends in the catch and
	        // the list stays empty with no message.
	        Elements a_lar=doc.getElementById("primarne").children();
	        
	        
	        if (layout.getChildCount()> 0) 
	        {
	        	layout.removeAllViews();
	        }

	        
	        for (int i = 0; i < a_lar.size(); i++) 
	        	{
	        	// Scanning stops at the first "kokos" element, and children before it that are not
	        	// "li" are skipped, so only list items ahead of that marker become rows.
	        	if(a_lar.get(i).tagName().equals("kokos"))
	        	{
	        		break;
	        	}
	        	else
	        	{
	        		if(a_lar.get(i).tagName().equals("li"))
	        		{
	        			View view = getLayoutInflater().inflate(R.layout.top_all_lagues_item, null);
        		
		        		TextView oynama_tarihi = (TextView)view.findViewById(R.id.textViewTipsTitle);
		        		final String oynama_tarihi_string = a_lar.get(i).child(0).text().toString().trim();
		        		oynama_tarihi.setText(oynama_tarihi_string);
		        		// The href is kept exactly as found and passed to LagueUlkeFragment as
		        		// "link".
		        		final String sayfaLinki = a_lar.get(i).child(0).attr("href");
		        		
		        		
		        		ImageView bayrak = (ImageView) view.findViewById(R.id.imageViewBayrak);

		        		// The img src inside the entry's first grandchild has "./" replaced by "/"
		        		// and is then prefixed with BaseUrl, so "./img/x.png" becomes BaseUrl +
		        		// "/img/x.png".
		        		String imageurlstring = a_lar.get(i).child(0).child(0).select("img").attr("src").replace("./", "/");
		        		
		        		String imageurl = BaseUrl+imageurlstring;
		        		
						// Glide loads the flag asynchronously, so rows appear before their images
						// finish loading.
						Glide
								.with(getContext())
								.load(imageurl)
								.into(bayrak);
		        		
		        		
		        		view.setOnClickListener(new View.OnClickListener() 
		        		{

		                    @Override
		                    public void onClick(View v) {
		                    	
		        	 		   Bundle DetayArguman = new Bundle();
		        	 		   DetayArguman.putString("link",sayfaLinki);
		        	 		   DetayArguman.putString("baslik",oynama_tarihi_string);
		        	 		  DetayArguman.putString("backtitle",getResources().getString(R.string.top_lig_text));
		        	 		   
		        	 		   
		        	 		   // The league fragment is added over this list with a back-stack
		        	 		   // entry, so Back returns here; executePendingTransactions applies
		        	 		   // it immediately.
		        	 		   Fragment fragment3 = new LagueUlkeFragment();
		        	           fragment3.setArguments(DetayArguman);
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
	        	}

	        
	       progress.dismiss();
	        }
		catch (Exception e)
	{
		progress.dismiss();
	}
	  
	 }
	
	
	public class Calisma extends AsyncTask<String, String, String> 
	{
		
		   @Override
		    protected String doInBackground(String... params) {
			   	
			   String result = "";
	
		    	try 
		    	{
	
			        HttpClient httpclient = new DefaultHttpClient();

			        HttpResponse response = httpclient.execute(new HttpGet(futball_linkleri));
			        StatusLine statusLine = response.getStatusLine();
			        
			        // A non-200 status closes the response stream and throws, so result stays "".
			        if(statusLine.getStatusCode() == HttpStatus.SC_OK)
			        {
			            ByteArrayOutputStream out = new ByteArrayOutputStream();
			            response.getEntity().writeTo(out);
			            out.close();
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
		    		// Failures are only logged, and Veriisle still receives "".
		    		progress.dismiss();
		    		Log.d("hata" , ex.toString());

		    	}
		    	return result;
		    }

		    @Override
		    protected void onPostExecute(String result) 
		    {
		        super.onPostExecute(result);
		        
		        // Runs on the UI thread, so Veriisle may change views.
		        Veriisle(result);
		        
		    }

		}
	
	
	public void Football()
	{
		
		boolean bagkontrol = isNetworkAvailable(context);
		// When offline, only a toast is shown and no download starts.
		if (bagkontrol){

		progress = ProgressDialog.show(context, "Please wait !",
				"Loading data...", true);
			

		// Must be set before execute(), since Calisma reads this field on the background thread.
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
		// True only when an active network exists and reports itself connected.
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
