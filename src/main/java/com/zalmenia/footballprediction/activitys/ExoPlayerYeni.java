/*
 * Plays a video from the "video_url" intent extra with ExoPlayer, with an optional "title" extra
 * for the toolbar, and adds custom buttons inside the player view for fullscreen, quality and
 * mute. onCreate requests audio focus, wires the controls and builds the player. The player is
 * released in onPause and onStop, which saves position, item index and play state into fields that
 * initializePlayer reads when onResume builds the next one. Quality choices change the size limits
 * of the DefaultTrackSelector instead of switching URLs. Audio focus is requested once in onCreate
 * and given up in onDestroy.
 */
package com.zalmenia.footballprediction.activitys;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.material.appbar.AppBarLayout;
import com.zalmenia.footballprediction.R;

import java.util.HashMap;
import java.util.Map;

public class ExoPlayerYeni extends AppCompatActivity {
    private static final String TAG = "ExoPlayerYeni_loglar";
    private ExoPlayer player;
    private PlayerView playerView;
    private ProgressBar progressBar;
    private AppBarLayout appBarLayout;
    private DefaultTrackSelector trackSelector;
    private ImageButton fullscreenButton;
    /**
     * Kept so that onDestroy can abandon the exact request made in onCreate.
     */
    private AudioFocusRequest audioFocusRequest;

    /**
     * These three fields outlive releasePlayer, so the next player resumes where the last one
     * stopped; the defaults start the first item at 0 ms and playing.
     */
    private boolean playWhenReady = true;
    private int currentWindow = 0;
    private long playbackPosition = 0;
    /**
     * Flipped only at the end of toggleFullscreen, after the UI has changed.
     */
    private boolean isFullscreen = false;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exoplayer_yeni);

        try {
            // Configure audio focus
            AudioManager audioManager;
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            AudioAttributes audioAttributes;
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build();
            // The assignment inside the call stores the request for onDestroy. Because delayed
            // focus gain is accepted, the listener can later receive AUDIOFOCUS_GAIN even if focus
            // is not granted at once.
            audioManager.requestAudioFocus(audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusChange -> {
                        // Each case checks for null because focus changes can arrive between
                        // onPause and onResume, while no player exists. Transient losses only
                        // lower the volume to 0.5 instead of pausing. A full gain restores 1.0 and
                        // resumes playback.
                        switch (focusChange) {
                            case AudioManager.AUDIOFOCUS_GAIN:
                                if (player != null) {
                                    player.setVolume(1.0f);
                                    player.setPlayWhenReady(true);
                                }
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS:
                                if (player != null) {
                                    player.setPlayWhenReady(false);
                                }
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                if (player != null) {
                                    player.setVolume(0.5f);
                                }
                                break;
                        }
                    })
                    .build());

            playerView = findViewById(R.id.playerView);
            progressBar = findViewById(R.id.progressBar);
            appBarLayout = findViewById(R.id.appBarLayout);

            String videoUrl = getIntent().getStringExtra("video_url");
            // Without a URL the activity finishes, and return skips the rest of the setup;
            // onResume also builds no player for a null URL.
            if (videoUrl == null) {
                Toast.makeText(this, "Video URL not found", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            String title = getIntent().getStringExtra("title");
            if (title == null) {
                title = "Video Player";
            }

            // Set up toolbar
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(title);
            setSupportActionBar(toolbar);
            // Non-null here because the toolbar was installed as the action bar on the line
            // before.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Setup custom controls
            setupCustomControls();

            initializePlayer(videoUrl);
        } catch (Exception e) {
            // Any setup exception is logged and shown in a long toast, but the activity stays
            // open.
            Log.e(TAG, "Error in onCreate: ", e);
            Toast.makeText(this, "Error initializing player: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void setupCustomControls() {
        try {
            Log.d(TAG, "Setting up custom controls");
            
            // Fullscreen button
            fullscreenButton = playerView.findViewById(R.id.exo_fullscreen);
            ImageButton qualityButton = playerView.findViewById(R.id.quality_button);
            ImageButton volumeButton = playerView.findViewById(R.id.volume_button);
            
            if (fullscreenButton != null) {
                Log.d(TAG, "Fullscreen button found");
                // Both branches call toggleFullscreen, which reads isFullscreen itself to choose
                // the direction.
                fullscreenButton.setOnClickListener(v -> {
                    if (!isFullscreen) {
                        // Switch to fullscreen
                        toggleFullscreen();
                    } else {
                        // Exit fullscreen
                        toggleFullscreen();
                    }
                });
            } else {
                Log.e(TAG, "Fullscreen button not found");
            }
            
            // Quality button
            if (qualityButton != null) {
                Log.d(TAG, "Quality button found");
                qualityButton.setOnClickListener(v -> showQualityOptions());
            } else {
                Log.e(TAG, "Quality button not found");
            }
            
            // Volume button
            if (volumeButton != null) {
                Log.d(TAG, "Volume button found");
                volumeButton.setOnClickListener(v -> {
                    if (player != null) {
                        // Mute toggles on the volume being exactly 0: from 1.0 it goes to 0.0 and
                        // shows the "off" icon, and from 0 it goes back to 1.0. A volume of 0.5
                        // left by a transient focus loss counts as unmuted, so a tap mutes it.
                        boolean isMuted = player.getVolume() == 0;
                        player.setVolume(isMuted ? 1.0f : 0.0f);
                        volumeButton.setImageResource(isMuted ? R.drawable.ic_volume_up : R.drawable.ic_volume_off);
                    }
                });
            } else {
                Log.e(TAG, "Volume button not found");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in setupCustomControls: ", e);
        }
    }

    private void toggleFullscreen() {
        // Chooses the direction from isFullscreen and flips the flag at the end, so a second call
        // undoes the first. onBackPressed relies on this to leave fullscreen before closing.
        if (isFullscreen) {
            // Exit fullscreen
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // Leaving fullscreen locks the screen to portrait rather than returning to
            // sensor-chosen orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            
            // Show app bar and other UI elements
            appBarLayout.setVisibility(View.VISIBLE);
            
            // Restore player view size
            ViewGroup.LayoutParams params = playerView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playerView.setLayoutParams(params);
        } else {
            // Enter fullscreen
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            
            // Hide app bar and other UI elements
            appBarLayout.setVisibility(View.GONE);
            
            // Update player view size
            ViewGroup.LayoutParams params = playerView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playerView.setLayoutParams(params);
        }
        isFullscreen = !isFullscreen;
    }

    private void initializePlayer(String videoUrl) {
        try {
            // A player is built only when none exists, so calls from both onCreate and onResume do
            // not create a second one. The order is: track selector, HTTP source with headers and
            // timeouts, player, media source chosen by URL, listener, then restoring the saved
            // position and preparing.
            if (player == null) {
                Log.d(TAG, "Initializing player with URL: " + videoUrl);
                
                // Configure track selection
                trackSelector = new DefaultTrackSelector(this);
                // Playback starts capped at SD size with English audio preferred; setVideoQuality
                // later edits these same parameters.
                trackSelector.setParameters(
                    trackSelector.buildUponParameters()
                        .setMaxVideoSizeSd() // Default to SD quality
                        .setPreferredAudioLanguage("en") // Set preferred audio language
                );
                
                // Create DataSource Factory with browser-like headers
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", "Mozilla/5.0 (Linux; Android 11) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.6099.230 Mobile Safari/537.36");
                headers.put("Accept", "*/*");
                headers.put("Accept-Language", "en-US,en;q=0.9");
                
                // Cross-protocol redirects let an http URL redirect to https or the reverse.
                // Connecting and reading each time out after 15000 ms, and the headers above go
                // with every request.
                DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                        .setAllowCrossProtocolRedirects(true)
                        .setConnectTimeoutMs(15000)
                        .setReadTimeoutMs(15000)
                        .setDefaultRequestProperties(headers);
                
                // DefaultDataSource wraps the HTTP factory so that file, asset and content URIs
                // also play, while network URIs go through the HTTP source.
                DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this, httpDataSourceFactory);

                // Create AudioAttributes
                com.google.android.exoplayer2.audio.AudioAttributes audioAttributes = new com.google.android.exoplayer2.audio.AudioAttributes.Builder()
                        .setUsage(C.USAGE_MEDIA)
                        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                        .build();

                // Create Player with audio settings
                player = new ExoPlayer.Builder(this)
                        .setTrackSelector(trackSelector)
                        .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory))
                        .setAudioAttributes(audioAttributes, false) // Audio focus is handled by the activity
                        .setHandleAudioBecomingNoisy(true)
                        .build();

                // Set volume
                player.setVolume(1.0f);

                // Bind player to view
                playerView.setPlayer(player);

                // Create MediaSource based on URL type
                MediaSource mediaSource;
                // The type is chosen by a substring test: a URL like ".../index.m3u8?x=1" is
                // treated as HLS, and anything without ".m3u8" goes through
                // DefaultMediaSourceFactory. Chunkless preparation lets HLS prepare from the
                // playlist alone when the playlist declares its formats.
                if (videoUrl.contains(".m3u8")) {
                    // HLS source
                    mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                            .setAllowChunklessPreparation(true)
                            .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)));
                } else {
                    // MP4 or other source
                    mediaSource = new DefaultMediaSourceFactory(dataSourceFactory)
                            .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)));
                }

                // Set up player listener
                player.addListener(new Player.Listener() {
                    @Override
                    public void onPlaybackStateChanged(int state) {
                        // The spinner follows only the buffering and ready states; the idle and
                        // ended states leave it as it was.
                        if (state == Player.STATE_READY) {
                            Log.d(TAG, "Player ready");
                            progressBar.setVisibility(View.GONE);
                            
                            // Log audio information if available
                            if (player.getAudioFormat() != null) {
                                Log.d(TAG, "Audio format: " + player.getAudioFormat().toString());
                            } else {
                                Log.e(TAG, "No audio format available");
                            }
                        } else if (state == Player.STATE_BUFFERING) {
                            Log.d(TAG, "Player buffering");
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPlayerError(PlaybackException error) {
                        Log.e(TAG, "Player error: " + error.getMessage(), error);
                        // For HTTP status failures, the response code and URL are also logged;
                        // every error shows the toast below.
                        if (error.getCause() instanceof HttpDataSource.InvalidResponseCodeException) {
                            HttpDataSource.InvalidResponseCodeException httpError = 
                                (HttpDataSource.InvalidResponseCodeException) error.getCause();
                            Log.e(TAG, "HTTP Error: " + httpError.responseCode);
                            Log.e(TAG, "URL: " + videoUrl);
                        }
                        Toast.makeText(ExoPlayerYeni.this, 
                            "Playback error: " + error.getMessage(), 
                            Toast.LENGTH_LONG).show();
                    }
                });

                // Set media source and start playback
                player.setMediaSource(mediaSource);
                player.setPlayWhenReady(playWhenReady);
                // Resumes from the index and position saved by releasePlayer: after a pause saved
                // index 0 and 42000 ms, playback restarts at 42 s. prepare then starts loading.
                player.seekTo(currentWindow, playbackPosition);
                player.prepare();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in initializePlayer: ", e);
            Toast.makeText(this, "Error initializing player: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void releasePlayer() {
        // Position, item index and play state are read before release because the player cannot be
        // queried afterwards. A second call sees null and does nothing, so running it from both
        // onPause and onStop releases only once.
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentMediaItemIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the player after onPause or onStop released it, using the URL from the same
        // intent. On the first start onCreate has already built one, so this check skips it.
        if (player == null) {
            String videoUrl = getIntent().getStringExtra("video_url");
            if (videoUrl != null) {
                initializePlayer(videoUrl);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releasePlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate failed before the request was built, in which case there is no focus
        // to give up.
        if (audioFocusRequest != null) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocusRequest(audioFocusRequest);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation finishes directly, without the fullscreen check done in onBackPressed.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen; only a back press outside fullscreen closes the screen.
        if (isFullscreen) {
            toggleFullscreen();
        } else {
            super.onBackPressed();
        }
    }

    private void showQualityOptions() {
        // The popup is anchored to the quality button. The item ids 0 to 4 are the values
        // setVideoQuality switches on, so the adds and the switch cases must stay in step.
        PopupMenu popup = new PopupMenu(this, playerView.findViewById(R.id.quality_button));
        
        // Add quality options
        popup.getMenu().add(Menu.NONE, 0, 0, "Auto");
        popup.getMenu().add(Menu.NONE, 1, 1, "1080p");
        popup.getMenu().add(Menu.NONE, 2, 2, "720p");
        popup.getMenu().add(Menu.NONE, 3, 3, "480p");
        popup.getMenu().add(Menu.NONE, 4, 4, "360p");
        
        popup.setOnMenuItemClickListener(item -> {
            setVideoQuality(item.getItemId());
            return true;
        });
        
        popup.show();
    }

    private void setVideoQuality(int qualityId) {
        // Returns early when no player has been built yet.
        if (trackSelector == null) return;
        
        // Building on the current parameters keeps the preferred audio language and changes only
        // the size limit. Auto clears the limit, including the SD cap set at start; "720p" caps
        // tracks at 1280x720, so a 1920x1080 rendition is not chosen while a smaller one exists.
        DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon();
        
        switch (qualityId) {
            case 0: // Auto
                parametersBuilder.clearVideoSizeConstraints();
                break;
            case 1: // 1080p
                parametersBuilder.setMaxVideoSize(1920, 1080);
                break;
            case 2: // 720p
                parametersBuilder.setMaxVideoSize(1280, 720);
                break;
            case 3: // 480p
                parametersBuilder.setMaxVideoSize(854, 480);
                break;
            case 4: // 360p
                parametersBuilder.setMaxVideoSize(640, 360);
                break;
        }
        
        // Applying the parameters makes the player reselect tracks while it keeps playing.
        trackSelector.setParameters(parametersBuilder.build());
    }
}
