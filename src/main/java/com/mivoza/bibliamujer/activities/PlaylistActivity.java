/*
 * Lists books from the local database, then the chosen book's chapter audios, and plays each
 * chapter from a file on external storage, downloading it first when it is absent. A book click
 * builds the chapter list. A chapter click records its row and chapter in static fields and goes
 * through prepareForDownload, which either plays at once or starts DownloadFileAsync, whose
 * completion calls playSong. playSong builds its path from those static fields, so they must be
 * set before it runs. A Handler task refreshes the seek bar and times every 100 ms, while
 * completion, next and previous all advance by clicking a chapter row through the adapter.
 */
package com.mivoza.bibliamujer.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mivoza.bibliamujer.R;
import com.mivoza.bibliamujer.adapters.PlaylistChaptersRecyclerViewAdapter;
import com.mivoza.bibliamujer.adapters.PlaylistRecyclerViewAdapter;
import com.mivoza.bibliamujer.adapters.PlaylistVersesRecyclerViewAdapter;
import com.mivoza.bibliamujer.billing.Constants;
import com.mivoza.bibliamujer.dataset.DBAdapter;
import com.mivoza.bibliamujer.models.Audio;
import com.mivoza.bibliamujer.models.Book;
import com.mivoza.bibliamujer.models.Verse;
import com.mivoza.bibliamujer.utils.SongUtilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * The activity is also the player's completion listener, registered in onCreate, so finishing one
 * chapter moves on to the next.
 */
public class PlaylistActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener{
    ImageView play_pause_song, prev_song, next_song;
    LinearLayout audioPlayer;
    TextView dictionaryText;
    TextView msg;
    TextView textView;
    TextView title, song_name;
    TextView time_elasped, time_total;
    /**
     * Row index of the last chapter in the current book's list, size minus one: a book with 50
     * chapter audios gives 49, and an empty list gives -1, so next and auto-advance never fire.
     */
    private static int LAST_CHAPTER_POSITION;
    /**
     * Row index of the chapter last clicked, the chapter number minus one, so chapter 1 is row 0.
     * Being static, both positions outlive any one instance of this activity within the process.
     */
    private static int CURRENT_POSITION;
    /**
     * Created for each book in setRecyclerViewChapters and null until a book has been chosen.
     */
    private PlaylistChaptersRecyclerViewAdapter playlistChaptersRecyclerViewAdapter;
    private MediaPlayer mediaPlayer;
    SeekBar seekBarProgress;
    private RecyclerView recyclerViewBooks, recyclerViewChapters, recyclerViewVerses;
    private Handler mHandler = new Handler();
    private SongUtilities songUtilities;
    SharedPreferences.Editor editor;
    private AdView adView;
    /**
     * False until playSong first runs; it decides whether play/pause starts the first chapter or
     * toggles the current track.
     */
    private boolean isPlayed = false;
    /**
     * Book and chapter whose file playSong and the download task use; they are set on book click
     * and in prepareForDownload.
     */
    private static int downloadBookId, downloadChapterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        title = toolbar.findViewById(R.id.name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        title.setText("Biblia en Audio");
        //Status bar color
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        //Get Shared Preference
        getSharedPreferences("app", Activity.MODE_PRIVATE).getInt("theme", 0);
        audioPlayer = findViewById(R.id.audioPlayer);
        song_name = findViewById(R.id.song_name);
        time_elasped = findViewById(R.id.time_elasped);
        time_total = findViewById(R.id.time_total);
        play_pause_song = findViewById(R.id.play_pause_song);
        prev_song = findViewById(R.id.prev_song);
        next_song = findViewById(R.id.next_song);
        seekBarProgress = findViewById(R.id.seekBarProgress);
        // The banner is requested only when ad removal has not been purchased, and the view is
        // made visible only once an ad has loaded.
        if(!RemoveAdActivity.getIsPurchased(this)) {
            //AdMob Banner Ad
            adView = findViewById(R.id.adViewPlaylist);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }
        // One player is created and reused for every chapter; playSong resets it before each new
        // data source.
        mediaPlayer = new MediaPlayer();
        songUtilities = new SongUtilities();
        mediaPlayer.setOnCompletionListener(this);
        // views
        recyclerViewBooks = findViewById(R.id.playlistBooks);
        recyclerViewBooks.setLayoutManager(new LinearLayoutManager(PlaylistActivity.this));
        recyclerViewChapters = findViewById(R.id.playlistChapters);
        recyclerViewVerses = findViewById(R.id.playlistVerses);
        recyclerViewChapters.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewVerses.setLayoutManager(new LinearLayoutManager(this));
        // The book list is read once here, and the database adapter is closed right after the
        // read.
        DBAdapter db2 = new DBAdapter(this);
        final ArrayList<Book> books = db2.getAllBooks();
        db2.close();
        // A book click stores the book id for file paths and shows that book's chapter list and
        // the player bar in place of the book list.
        PlaylistRecyclerViewAdapter booksRecyclerViewAdapter = new PlaylistRecyclerViewAdapter(this, books, new PlaylistRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Book book) {
                downloadBookId = book.getIdBook();
                title.setText(book.getNameBook());
                setRecyclerViewChapters(book.getIdBook(), book.getNameBook());
                recyclerViewBooks.setVisibility(View.GONE);
                recyclerViewChapters.setVisibility(View.VISIBLE);
                audioPlayer.setVisibility(View.VISIBLE);
            }
        });
        recyclerViewBooks.setAdapter(booksRecyclerViewAdapter);
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the timer task while the thumb is dragged, so its 100 ms updates don't
                // move the bar under the finger.
                mHandler.removeCallbacks(mUpdateTimeTask);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mHandler.removeCallbacks(mUpdateTimeTask);
                // Converts the 0–100 bar position to milliseconds of the current track through
                // SongUtilities, seeks there, then restarts the periodic updates.
                int totalDuration = mediaPlayer.getDuration();
                int currentPosition = songUtilities.progressToTimer(seekBar.getProgress(),
                        totalDuration);
                // forward or backward to certain seconds
                mediaPlayer.seekTo(currentPosition);
                // update timer progress again
                updateProgressBar();
            }
        });

        play_pause_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before anything has played, the button plays the first row, chapter 1 of the
                // chosen book, through the same click path as a tapped row. The player bar appears
                // only after a book click, which is when this adapter is created.
                if(!isPlayed) {
                    playlistChaptersRecyclerViewAdapter.performItemClick(0);
                }
                else {
                    // After the first play, the button toggles pause and resume on the current
                    // track and swaps the icon to match.
                    if (mediaPlayer.isPlaying()) {
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                            // Changing button image to play button
                            play_pause_song.setImageResource(R.drawable.ic_play);
                        }
                    } else {
                        // Resume song
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                            // Changing button image to pause button
                            play_pause_song.setImageResource(R.drawable.ic_pause);
                        }
                    }
                }
            }
        });

        prev_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CURRENT_POSITION > 0) {
                    // Scrolls past the previous row to bring it into view, then clicks it. Nothing
                    // happens on the first chapter, position 0.
                    recyclerViewChapters.scrollToPosition(CURRENT_POSITION - 2);
                    playlistChaptersRecyclerViewAdapter.performItemClick(CURRENT_POSITION - 1);
                }
            }
        });

        next_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CURRENT_POSITION < LAST_CHAPTER_POSITION) {
                    // The list is scrolled past the target to bring it into view. Clicking the
                    // row through the adapter reuses the chapter click path, laid out or not:
                    // download if needed, then play.
                    recyclerViewChapters.scrollToPosition(CURRENT_POSITION + 2);
                    playlistChaptersRecyclerViewAdapter.performItemClick(CURRENT_POSITION + 1);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Steps back one level: from verses to chapters, restoring next and previous, or from
        // chapters to books, hiding the player and restoring the title. The up arrow closes the
        // activity only when the book list is showing; the other cases fall through to the
        // superclass call.
        if(recyclerViewVerses.getVisibility() == View.VISIBLE){
            recyclerViewChapters.setVisibility(View.VISIBLE);
            recyclerViewVerses.setVisibility(View.GONE);
            next_song.setVisibility(View.VISIBLE);
            prev_song.setVisibility(View.VISIBLE);
        } else if(recyclerViewChapters.getVisibility() == View.VISIBLE) {
            recyclerViewBooks.setVisibility(View.VISIBLE);
            recyclerViewChapters.setVisibility(View.GONE);
            audioPlayer.setVisibility(View.GONE);
            title.setText("Biblia en Audio");
        } else
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Steps back the same way as the up arrow, but closes the activity when neither inner list
        // is showing.
        if(recyclerViewVerses.getVisibility() == View.VISIBLE){
            recyclerViewChapters.setVisibility(View.VISIBLE);
            recyclerViewVerses.setVisibility(View.GONE);
            next_song.setVisibility(View.VISIBLE);
            prev_song.setVisibility(View.VISIBLE);
        } else if(recyclerViewChapters.getVisibility() == View.VISIBLE) {
            recyclerViewBooks.setVisibility(View.VISIBLE);
            recyclerViewChapters.setVisibility(View.GONE);
            audioPlayer.setVisibility(View.GONE);
            title.setText("Biblia en Audio");
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset and release free the native player, and the timer task is removed so it no longer
        // reads from the released player.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mHandler.removeCallbacks(mUpdateTimeTask);
            mediaPlayer = null;
        }
    }

    /**
     * Reposts itself every 100 ms until removed, updating the total time, elapsed time and 0–100
     * bar from the player's duration and position.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();
            // Displaying Total Duration time
            time_total.setText(songUtilities.milliSecondsToTimer(totalDuration));
            // Displaying time completed playing
            time_elasped.setText(songUtilities.milliSecondsToTimer(currentDuration));
            // Updating progress bar
            int progress = songUtilities.getProgressPercentage(currentDuration, totalDuration);
            seekBarProgress.setProgress(progress);
            // Running this thread after 100 milliseconds
            mHandler.postDelayed(this, 100);
        }
    };


    /**
     * Builds the chapter list for one book from its audio rows and wires two row actions: playing
     * a chapter and showing its verses. The label reads chapter 1 until a row is clicked.
     */
    public void setRecyclerViewChapters(int idBook, final String bookName) {
        // Stores the book name in a static field of Constants, where other code can read it.
        Constants.BOOK_NAME = bookName;
        song_name.setText(bookName + " - Capitulo 1");
        DBAdapter db2 = new DBAdapter(this);
        final ArrayList<Audio> audios = db2.getAudioByBook(idBook);
        db2.close();
        LAST_CHAPTER_POSITION = audios.size()-1;
        playlistChaptersRecyclerViewAdapter = new PlaylistChaptersRecyclerViewAdapter(this, audios);
        recyclerViewChapters.setAdapter(playlistChaptersRecyclerViewAdapter);
        playlistChaptersRecyclerViewAdapter
                .setOnItemClickListener(new PlaylistChaptersRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Audio audio) {
                        // Maps the chapter number to its row index: chapter 3 gives 2, and next
                        // and previous then step from that row.
                        CURRENT_POSITION = audio.getChapter()-1;
                        prepareForDownload(audio, bookName, idBook);
                    }
                });
        playlistChaptersRecyclerViewAdapter
                .setOnShareClickListener(new PlaylistChaptersRecyclerViewAdapter.OnShareClickListener() {
                    @Override
                    public void onShareClick(final Audio audio) {
                        // Shows this chapter's verses from the database in place of the chapter
                        // list. Next and previous are hidden with INVISIBLE, which keeps their
                        // space, until back returns to the chapters.
                        song_name.setText(bookName + " - Capitulo " + audio.getChapter());
                        DBAdapter db2 = new DBAdapter(PlaylistActivity.this);
                        final ArrayList<Verse> verses = db2.getAllVerses(audio.getIdBook(), audio.getChapter());
                        db2.close();
                        recyclerViewChapters.setVisibility(View.GONE);
                        recyclerViewVerses.setVisibility(View.VISIBLE);
                        next_song.setVisibility(View.INVISIBLE);
                        prev_song.setVisibility(View.INVISIBLE);
                        PlaylistVersesRecyclerViewAdapter playlistVersesRecyclerViewAdapter = new PlaylistVersesRecyclerViewAdapter(PlaylistActivity.this,verses);
                        recyclerViewVerses.setAdapter(playlistVersesRecyclerViewAdapter);
                    }
                });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When a track finishes, the following row plays if there is one; after the last chapter
        // playback simply stops.
        if(CURRENT_POSITION < LAST_CHAPTER_POSITION) {
            recyclerViewChapters.scrollToPosition(CURRENT_POSITION + 2);
            playlistChaptersRecyclerViewAdapter.performItemClick(CURRENT_POSITION + 1);
        }
    }

    /**
     * Plays the file for downloadBookId and downloadChapterId, so book 1 chapter 3 is the external
     * storage root, then the app name folder, then 1/3.mp3. If that file is not there, nothing
     * plays and no message is shown; that is also the result after a failed download.
     */
    public void playSong() {
        isPlayed = true;
        // Play song
        File fold = new File(Environment.getExternalStorageDirectory(),
                getString(R.string.app_name)+"/"+downloadBookId);
        if (!fold.exists()) {
            fold.mkdirs();
        }

        File fol = new File(fold, downloadChapterId+".mp3");
        if (fol.exists()) {
            audioPlayer.setVisibility(View.VISIBLE);
            try {
                // reset returns the player to idle, so a new source can be set even while a track
                // is playing. prepare then runs synchronously on the local file.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(fol.getAbsolutePath());
                mediaPlayer.prepare();
                mediaPlayer.start();
                // Changing Button Image to pause image
                play_pause_song.setImageResource(R.drawable.ic_pause);
                // set Progress bar values
                seekBarProgress.setProgress(0);
                // The bar runs from 0 to 100, matching the percentage from SongUtilities and the
                // conversion used when seeking.
                seekBarProgress.setMax(100);
                // Updating progress bar
                updateProgressBar();
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "No se pudo reproducir este capitulo", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Schedules the first update 100 ms out; after that the task reposts itself.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Downloads one chapter file while a non-cancelable progress dialog is shown, then calls
     * playSong when done, whether or not the download worked. It takes two strings: the URL and
     * the file name inside the book's folder.
     */
    class DownloadFileAsync extends AsyncTask<String , String, String> {
        ProgressDialog progressDoalog = new ProgressDialog(PlaylistActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDoalog.setMessage("\uD83D\uDD0A Preparando Audio para volver a escuchar sin internet...");
            progressDoalog.setCancelable(false);
            progressDoalog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            // Holds the number of bytes returned by each read, at most the 1024-byte buffer.
            int count;
            try {
                File fold = new File(Environment.getExternalStorageDirectory(),
                        getString(R.string.app_name)+"/"+downloadBookId);
                if (!fold.exists()) {
                    fold.mkdirs();
                }

                File fol = new File(fold, aurl[1]);
                // Written under another name and renamed once whole, so that a download cut short
                // never stands as the chapter's file.
                File part = new File(fold, aurl[1] + ".part");

                URL url = new URL(aurl[0]);
                Log.e("encode url", aurl[0]);
                Log.e("encode path", aurl[1]);

                // Try-with-resources closes both streams before the rename, so the data is
                // complete on disk by the time the file takes the chapter's name.
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(part)) {

                    byte data[] = new byte[1024];

                    // number of chunks read so far
                    long total = 0;
                    // Loops until read returns -1 at end of stream, writing only the count bytes
                    // actually read in each pass.
                    while ((count = input.read(data)) != -1) {
                        total += 1;
                        Log.e("while", "A" + total);
                        output.write(data, 0, count);
                    }

                    output.flush();
                }
                part.renameTo(fol);
            }catch (FileNotFoundException e){
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC",progress[0]);
            progressDoalog.setMessage("Audio listo "+Integer.parseInt(progress[0])+"%");
        }

        @Override
        protected void onPostExecute(String unused) {
            progressDoalog.dismiss();
            playSong();
        }
    }

    /**
     * True only when all three permissions are granted.
     */
    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED
                && result2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for all three permissions at once with request code 101. prepareForDownload does not go
     * on to play in the same call after asking.
     */
    private void requestForSpecificPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
    }

    /**
     * True when any network reported by the system is in the CONNECTED state, stopping at the
     * first one found. It is false when the service or the array is null, or when none is
     * connected.
     */
    public boolean isNetworkAvailable(Activity activity) {
        boolean isNetOk = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] networkInfoArray = connectivityManager.getAllNetworkInfo();
            if (networkInfoArray != null) {
                for (int i = 0; i < networkInfoArray.length; i++) {
                    if (networkInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                        isNetOk = true;
                        break;
                    }
                }
            }
        }
        return isNetOk;
    }

    /**
     * Sets the chapter to play and its label. It then plays the file at once if it is on storage,
     * downloads it if a network is connected, or otherwise shows a short toast. The file name is
     * the chapter number plus ".mp3", the same name playSong looks for.
     */
    public void prepareForDownload(Audio audio, String bookName, int idBook) {
        downloadChapterId = audio.getChapter();
        song_name.setText(bookName + " - Capitulo " + audio.getChapter());
        // Above API 22, storage permissions are granted at runtime, so they are checked first;
        // without them the request is made and nothing else happens in this call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

            if (!checkIfAlreadyhavePermission()) {
                requestForSpecificPermission();
            } else {
                // Existence is checked here with idBook, while playSong builds its path from
                // downloadBookId; both come from the same book click.
                File fold = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)+"/"+idBook);
                if (!fold.exists()) {
                    fold.mkdirs();
                }
                File fol = new File(fold, audio.getChapter() + ".mp3");
                if(fol.exists()) {
                    playSong();
                } else {
                    if(isNetworkAvailable(PlaylistActivity.this))
                        new DownloadFileAsync().execute(audio.getPath(), audio.getChapter()+".mp3");
                    else
                        Toast.makeText(PlaylistActivity.this,
                                "Primero necesitamos descargar \uD83D\uDCE5 el audio \uD83D\uDD0A, para escuchar luego sin internet.",
                                Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Up to API 22, permissions are granted at install, so this branch goes straight to
            // the file check.
            File fold = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)+"/"+idBook);
            if (!fold.exists()) {
                fold.mkdirs();
            }
            File fol = new File(fold, audio.getChapter()+".mp3");
            if(fol.exists()) {
                playSong();
            } else {
                if(isNetworkAvailable(PlaylistActivity.this))
                    new DownloadFileAsync().execute(audio.getPath(), audio.getChapter()+".mp3");
                else
                    Toast.makeText(PlaylistActivity.this,
                            "Primero necesitamos descargar \uD83D\uDCE5 el audio \uD83D\uDD0A, para escuchar luego sin internet.",
                            Toast.LENGTH_SHORT).show();
            }
        }
    }
}
