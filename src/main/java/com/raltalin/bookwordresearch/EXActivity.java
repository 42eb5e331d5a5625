/*
 * Fetches example sentences for a stored word from a server on a background thread and renders the
 * returned HTML. The query inputs come from the "MyPref" preferences: word, language, host,
 * offset, limit and an optional author code. The trailer of each response is parsed for the next
 * offset and an author code, and both are written back. The exa1 and exa2 buttons relaunch this
 * activity, so the onResume of the new screen continues from those saved values. Before
 * relaunching, the button handler sets "nextauth", which decides whether the author code is sent.
 */
package com.raltalin.bookwordresearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class EXActivity extends AppCompatActivity {
    private SharedPreferences.Editor editor;
    private EditText body;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // permitAll lifts StrictMode thread checks for API levels above 9, so disk or network
        // calls on the calling thread are not flagged.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = preferences.edit();
        String exword = preferences.getString("exword", " ");
        String ipa = preferences.getString("ipv4", "Z");
        int skip = preferences.getInt("skp", 0);
        int limit = preferences.getInt("limit", 50);
        setTitle("Book word analysis");
        setContentView(R.layout.activity_exa);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Book word analysis");
        setSupportActionBar(toolbar);
        String colr = preferences.getString("dbcol", "#fafafa");
        int color = Color.parseColor(colr);
        LinearLayout l = findViewById(R.id.container);
        l.setBackgroundColor(color);
    }
    protected void onResume() {
        super.onResume();
        // authorQuery stays empty unless "nextauth" is 1, so the request then has no ap parameter.
        String authorQuery = "";
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor=preferences.edit();
        String dbback=preferences.getString("dbcol", "#fafafa");
        String exword = preferences.getString("exword", " ");
        String ipa = preferences.getString("ipv4", "Z");
        String lan = preferences.getString("exlan", " ");
        String author = preferences.getString("prevauth", "XYZUV ");
        int nextauth = preferences.getInt("nextauth",0);
        int skip = preferences.getInt("skp", 0);
        int limit = preferences.getInt("limit", 50);

        setTitle("Book word analysis");
        final LinearLayout l = findViewById(R.id.container);

        l.setBackgroundColor(Color.parseColor(dbback));

        TextView sentences = findViewById(R.id.senten);
        TextView title = findViewById(R.id.text_view_title);

        title.setText("EXAMPLES OF  " + exword);

        String skipText=String.valueOf(skip);
        String limitText=String.valueOf(limit);
        // URLEncoder escapes spaces and reserved characters, so the default lan " " becomes "+".
        String langQuery = "lan="+URLEncoder.encode(lan);

        if (nextauth==1){
            authorQuery="&ap="+URLEncoder.encode(author);
        }

        String urlText = "http://" + ipa + ":33333/x?"+langQuery+"&w=" + URLEncoder.encode(exword) + "&skp=" + skipText + "&limit="+limitText+authorQuery;

        // Network I/O runs off the main thread, and the lambda-free Runnable captures urlText and
        // the views as effectively final locals.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = "";
                try {
                    //Create a URL object holding our url
                    URL myUrl = null;
                    try {
                        myUrl = new URL(urlText);
                    } catch (MalformedURLException excep) {
                        System.out.println("MALFORMED: " + excep.toString());
                        throw excep;
                    }
                    //Create a connection
                    URLConnection connection = null;
                    InputStream inputStream=null;
                    try {
                        connection = myUrl.openConnection();
                        // Disabling caches means a repeated URL with the same skip is requested
                        // from the server again.
                        connection.setUseCaches(false);
                        inputStream = connection.getInputStream();
                    } catch (Exception exce) {
                        System.out.println("CONNECTION ERROR " + exce.toString());
                        throw exce;
                    }

                    String line=null;

                    try (InputStream stream = inputStream) {
                        ByteArrayOutputStream bo = new ByteArrayOutputStream();
                        int b;
                        // The stream is copied one byte at a time until read returns -1 at end of
                        // stream.
                        while((b = inputStream.read()) != -1)
                            bo.write(b);

                        inputStream.close();
                        bo.flush();
                        // toString decodes the bytes with the platform default charset.
                        line = bo.toString();

                        bo.close();

                        int leng = line.length();

                        // The response ends with a 7-digit skip count and a 5-character author code
                        String lastAuthor="XYZUV";
                        String skipDigits="0000000";
                        // Responses of 50 characters or fewer are treated as having no trailer, so
                        // the offset becomes 0 and the author stays "XYZUV".
                        if (leng>50){
                            // For leng 100, skipDigits is characters 87 to 93 and lastAuthor is
                            // characters 94 to 98, and the final character 99 is left out.
                            skipDigits=line.substring(leng-13, leng-6);
                            lastAuthor=line.substring(leng-6, leng-1);
                        }
                        int nextSkip = 0;
                        // isDigitsOnly guards parseInt, so a trailer containing any non-digit
                        // resets the next offset to 0 instead of throwing.
                        if (TextUtils.isDigitsOnly(skipDigits)) {
                            nextSkip=Integer.parseInt(skipDigits);
                        }
                        // The offset and author are stored before display so that the next
                        // onResume request starts from them, and apply writes asynchronously.
                        editor.putInt("skp", nextSkip);
                        editor.putString("prevauth", lastAuthor);
                        editor.apply();

                        if (leng>50){
                            // For leng 100, only characters 0 to 85 are kept as the HTML body
                            // shown to the user.
                            line=line.substring(0, leng-14);
                        }

                    } catch(Exception exc) {
                        // Any read or parse failure replaces the body with the exception text,
                        // which is then displayed.
                        line = exc.toString();
                    }

                    if (line == null) {
                        result = "No results.";
                    } else {
                        result = line;
                    }

                } catch (Exception i)
                {
                    result = i.toString();
                }

                final String loaded = result;
                // Views may only be changed on the UI thread, so the result is handed back through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String result = loaded;
                        if (result==null){
                            result="No results.";
                            sentences.setText(result);
                        }else{
                            // The two-argument fromHtml exists from API 24, and older devices use
                            // the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                sentences.setText(Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                sentences.setText(Html.fromHtml(result));
                            }
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Routes layout buttons to other screens, and the exa1 and exa2 buttons relaunch this activity
     * to load another page of examples.
     */
    public void auClickHandler(final View view) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor=pref.edit();
        switch (view.getId()) {
            case R.id.words:
                Intent wordsIntent= new Intent(this, MainActivity.class);
                startActivity(wordsIntent);
                break;
            case R.id.author:
                Intent authorsIntent= new Intent(this, AMActivity.class);
                startActivity(authorsIntent);
                break;
            case R.id.start:
                Intent startIntent = new Intent(this, SLActivity.class);
                startActivity(startIntent);
                break;
            case R.id.exa1:
                // nextauth 0 makes the next request omit ap and continue from the stored skp.
                editor.putInt("nextauth", 0);
                editor.apply();
                Intent moreIntent= new Intent(this, EXActivity.class);
                startActivity(moreIntent);
                break;
            case R.id.exa2:
                // nextauth 1 makes the next request send the author code saved from the last
                // response as ap.
                editor.putInt("nextauth", 1);
                editor.apply();
                Intent nextAuthorIntent= new Intent(this, EXActivity.class);
                startActivity(nextAuthorIntent);
                break;
            case R.id.help:
                // "txt" is set to 1 in the shared preferences before TxtActivity opens.
                editor.putInt("txt", 1);
                editor.apply();
                Intent helpIntent = new Intent(this, TxtActivity.class);
                startActivity(helpIntent);
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Home calls finish here and then onBackPressed in the switch, which returns true.
        if (id== android.R.id.home) {
            finish();
        }

        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            case R.id.action_contact:
                Intent i = new Intent(this, ContActivity.class);
                startActivity(i);
                break;
            case R.id.action_exit:
                // finishAffinity closes this activity and every activity below it in the current
                // task that shares its affinity.
                ActivityCompat.finishAffinity(this);
                finish();
                break;
            case R.id.action_settings:

                Intent j = new Intent(this, SetActivity.class);
                startActivity(j);
                break;
            default:
                break;
        }
        // The contact, exit and settings cases still reach the superclass handler after their own
        // action.
        return super.onOptionsItemSelected(item);
    }
}
