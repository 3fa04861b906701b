/*
 * Shows one sample's question, text and answer details, and reads the text aloud one sentence at a
 * time through the platform text-to-speech engine. onCreate loads the sample from SampleList using
 * the id in the arguments. onCreateView inflates the layout, with the dark theme when night mode
 * is on, calls initTTSWidgets and scales the text sizes. speakTTS speaks the sentence at count and
 * colours the text up to that sentence's end. onUtteranceCompleted then advances count and calls
 * speakTTS again, so the play button, the seek bar and the engine callbacks all share count and
 * stopped. The options menu toggles the done and pin flags and saves each change through
 * SampleList.
 */
package com.dalvolia.ielts.reading.sample;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dalvolia.ielts.reading.R;
import com.dalvolia.ielts.reading.app.TTSSpanableContent;
import com.dalvolia.ielts.reading.model.Sample;
import com.dalvolia.ielts.reading.model.SampleList;
import com.dalvolia.ielts.reading.settings.SharedPreferencesManager;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The fragment serves as its own engine init listener and utterance-completed listener, so the
 * engine calls back into onInit and onUtteranceCompleted.
 */
public class SampleFragment extends Fragment implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

    /**
     * Key for the sample id, used for the fragment arguments here and for the intent extra read by
     * SamplePagerActivity.
     */
    public static final String EXTRA_Sample_ID = "sampleintent.sample_ID";
    public Sample mSample;
    private ExpandableTextView mTitleField;
    private TextView mAnswerLabel;
    private TextView mQuestionLabel;
    /**
     * Bound in onCreateView after initTTSWidgets has run. speakTTS casts its text to Spannable, so
     * the text it holds must be spannable.
     */
    public TextView mContentText;
    private ExpandableTextView mAuthorText;
    /**
     * Built by initListTTS, in text order. Index maxSkip is the last sentence, and speakTTS uses
     * that sentence's end as the range of its highlight cleanup.
     */
    public ArrayList<TTSSpanableContent> listSentences;
    /**
     * Index of the sentence being spoken, from 0 to maxSkip. It is also the seek bar position. Each
     * instance has its own, so one sample's position never indexes another sample's sentences.
     */
    public AtomicInteger count = new AtomicInteger(0);
    /**
     * True while idle or paused. speakTTS clears it, and pauseTTS and resetTTS set it.
     * onUtteranceCompleted reads it to decide whether to go on to the next sentence.
     */
    public AtomicBoolean stopped = new AtomicBoolean(true);
    private TextToSpeech textToSpeech;
    private ImageView close;
    public SeekBar seek;
    public View frameLayoutParent;
    public ImageView play;
    public TextView seekText;
    /**
     * Set to listSentences.size() - 1, so it is -1 when the content yields no tokens. It is also
     * the seek bar maximum.
     */
    public int maxSkip;
    /**
     * Created only in onInit on success and stays null until then. It carries the utterance id,
     * which the engine needs before it reports completions.
     */
    private HashMap<String, String> utterParam;

    /**
     * Called from the completion callback to move to the next sentence.
     */
    public synchronized void incrementCount() {
        count.incrementAndGet();
    }


    /**
     * Binds the player header and wires its three controls. It creates a new engine, rebuilds the
     * sentence list from content and rewinds to sentence 0. It runs before mContentText is bound,
     * so the listeners reach mContentText only when they fire later.
     */
    public void initTTSWidgets(View view,String content) {
        frameLayoutParent =  view.findViewById(R.id.frameLayoutParentSample);
        if(!SharedPreferencesManager.getTTSHeaderValue(getContext())){
            frameLayoutParent.setVisibility(View.GONE);
        }
        seek = view.findViewById(R.id.seekBarSample);
        play = view.findViewById(R.id.tts_play);
        close = view.findViewById(R.id.tts_close);
        seekText = view.findViewById(R.id.seekText);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation only while the confirm-dialog preference is on; otherwise
                // the header is removed at once. Ticking the checkbox turns off later
                // confirmations whichever button is pressed.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View checkboxLayout = inflater.inflate(R.layout.dialog_checkbox, null);
                final CheckBox skip = checkboxLayout.findViewById(R.id.skip);
                builder.setView(checkboxLayout);
                builder.setTitle("Attention");
                builder.setMessage("Do you want to remove TTS header? \n\nGo to Settings to enable TTS player");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if(skip.isChecked()){
                            SharedPreferencesManager.setConfirmDialogValue(getContext(), false);
                        }
                        frameLayoutParent.setVisibility(View.GONE);
                        SharedPreferencesManager.setTTSHeaderValue(getContext(), false);
                        pauseTTS();
                        // Setting the plain text again drops the highlight spans added by
                        // speakTTS.
                        mContentText.setText(mSample.getText());
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if(skip.isChecked()){
                            SharedPreferencesManager.setConfirmDialogValue(getContext(), false);
                        }
                    }
                });
                if(SharedPreferencesManager.getConfirmDialogValue(getContext())){
                    builder.show();
                }else{
                        frameLayoutParent.setVisibility(View.GONE);
                        SharedPreferencesManager.setTTSHeaderValue(getContext(), false);
                        pauseTTS();
                        mContentText.setText(mSample.getText());
                }

            }
        });
        // A rebuilt view gets a new engine, so the one made for the previous view is freed.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        // Engine start-up is asynchronous, and speech settings are applied later in onInit.
        textToSpeech = new TextToSpeech(getContext(), this);
        listSentences = initListTTS(content);
        maxSkip = listSentences.size() - 1;
        // Rewinds to sentence 0 and sets the seek bar range to 0..maxSkip.
        resetTTS();

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                System.out.println("onStartTrackingTouch");
                // Pauses only when speech is playing, so a drag while paused does not call stop
                // again.
                if (!stopped.get()) {
                    System.out.println("pauseTTS 2");
                    pauseTTS();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                System.out.println("onStopTrackingTouch");
                count.set(seekBar.getProgress());
                System.out.println("speakTTS 2");
                speakTTS();
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stopped.get()) {
                    speakTTS();
                } else {
                    pauseTTS();
                }
            }
        });
    }

    /**
     * Keeps count, so Play resumes at the same sentence. stop() drops any queued speech. The icon
     * change is posted to the UI thread because this can run from the engine's completion
     * callback.
     */
    public void pauseTTS() {
        stopped.set(true);
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                play.setImageResource(R.drawable.ic_play_circle_white_48dp);
            }
        });
    }

    /**
     * Like pauseTTS, but it also rewinds to sentence 0 and syncs the seek bar maximum, position
     * and label.
     */
    private void resetTTS() {
        stopped.set(true);
        count.set(0);
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                play.setImageResource(R.drawable.ic_play_circle_white_48dp);
                seekText.setText(count + "/" + maxSkip);
                seek.setMax(maxSkip);
                seek.setProgress(count.get());
            }
        });
    }

    /**
     * Queues the sentence at count with QUEUE_ADD. It then removes every CharacterStyle span up to
     * the end of the last sentence and colours from 0 to the end of the current one, so all text
     * spoken so far stays coloured. For example, with "Hi" ending at 2 and " there" ending at 8,
     * count 1 colours characters 0 to 8.
     */
    public void speakTTS() {
        stopped.set(false);

        textToSpeech.speak(listSentences.get(count.get()).getSentence(), TextToSpeech.QUEUE_ADD, utterParam);
        // Read before the post so the runnable edits the same text object.
        final Spannable contentSpan = (Spannable) mContentText.getText();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                play.setImageResource(R.drawable.ic_pause_circle_white_48dp);
                seek.setProgress(count.get());
                seekText.setText(count + "/" + maxSkip);
                Object styleSpans[] = contentSpan.getSpans(0, listSentences.get(maxSkip).getEnd(), Object.class);
                for (Object styleSpan : styleSpans) {
                    if (styleSpan instanceof CharacterStyle) {
                        contentSpan.removeSpan(styleSpan);
                    }
                }
                contentSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTTS)), 0, listSentences.get(count.get()).getEnd(), 0);
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // Pausing on stop ends speech when the screen leaves, and the current sentence is kept for
        // resuming.
        if (textToSpeech != null && !stopped.get()) {
            pauseTTS();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (textToSpeech != null) {
            // Frees the engine once the fragment itself is destroyed, not just its view.
            textToSpeech.shutdown();
        }
    }

    @Override
    public void onInit(int status) {

        // The completion listener and utterance id are set only on success. Without them
        // onUtteranceCompleted never fires, and playback stops after one sentence.
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setOnUtteranceCompletedListener(this);
            utterParam = new HashMap<String, String>();
            utterParam.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utterSample");

            int result = textToSpeech.isLanguageAvailable(Locale.ENGLISH);
            // English is set only when the check returns exactly LANG_AVAILABLE. Any other result
            // leaves the engine's default language.
            if (result == TextToSpeech.LANG_AVAILABLE) {
                result = textToSpeech.setLanguage(Locale.ENGLISH);
            }
        } else if (status == TextToSpeech.ERROR) {
            Toast.makeText(getContext(), "Sorry! Text To Speech failed...", Toast.LENGTH_LONG).show();
        }
    }

    public static SampleFragment newInstance(int sampleId) {
        Bundle bundle = new Bundle();
        // The id is boxed and stored as a Serializable, and onCreate casts it back to Integer.
        bundle.putSerializable(EXTRA_Sample_ID, sampleId);

        SampleFragment fragment = new SampleFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int sampleId = (Integer) getArguments().getSerializable(EXTRA_Sample_ID);
        // The sample is fixed for this instance, and the menu and TTS code read it throughout.
        mSample = SampleList.get(getContext()).getSample(sampleId);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A retained instance keeps mSample, count and the engine across configuration changes
        // while the view is rebuilt, which is why initTTSWidgets shuts down any existing engine.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onUtteranceCompleted(String uttId) {
        // Runs on an engine thread after each sentence. With maxSkip 3 while playing, count 1
        // becomes 2 and sentence 2 is spoken. At count 3 pauseTTS runs and count stays 3.
        System.out.println("onUtteranceCompleted " + count + ", " + stopped);
        if (count.get() < maxSkip && !stopped.get()) {
            incrementCount();
            System.out.println("speakTTS 3");
            speakTTS();
        } else if (!stopped.get()) {
            System.out.println("pauseTTS 3");
            pauseTTS();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;
        // Night mode clones the inflater into a context wrapped with the dark theme, so only this
        // view tree is styled dark.
        if (SharedPreferencesManager.getNightModeValue(getContext())) {
            Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppThemeDark);
            LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
            view = localInflater.inflate(R.layout.fragment_sample, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_sample, container, false);
        }


        // Runs before mContentText is bound, so initTTSWidgets itself must not use mContentText.
        initTTSWidgets(view,mSample.getText());

        mTitleField = view.findViewById(R.id.sample_title);
        mTitleField.setText(mSample.getQuestions());

        mContentText = view.findViewById(R.id.sample_content);
        mQuestionLabel = view.findViewById(R.id.question_label);
        mAnswerLabel = view.findViewById(R.id.answer_label);

        mContentText.setText(mSample.getText());

        mAuthorText = view.findViewById(R.id.sample_author);
        mAuthorText.setText(mSample.getAnswerDetails());


        // The preference value is a multiplier on each view's current pixel size. For example,
        // 1.25 turns 16px into 20px. Each inflation starts from the layout sizes, so scaling
        // happens once per view.
        float textSizeValue = SharedPreferencesManager.getTextSize(getContext());

        // ExpandableTextView holds its text in an inner TextView with id expandable_text, and that
        // inner view is the one resized.
        TextView titleText = mTitleField.findViewById(R.id.expandable_text);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleText.getTextSize() * textSizeValue);

        mContentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentText.getTextSize() * textSizeValue);

        TextView authorText = mAuthorText.findViewById(R.id.expandable_text);
        authorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, authorText.getTextSize() * textSizeValue);

        mQuestionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mQuestionLabel.getTextSize() * textSizeValue);
        mAnswerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAnswerLabel.getTextSize() * textSizeValue);

        return view;
    }

    /**
     * StringTokenizer treats every character of the delimiter string as a delimiter, including
     * '|', and leaves them out of the tokens. Each token is then located in content to get its
     * offsets. For example, "Hi, you." gives "Hi" from 0 to 2 and " you" from 3 to 7.
     */
    public ArrayList<TTSSpanableContent> initListTTS(String content) {
        ArrayList<TTSSpanableContent> listSentences = new ArrayList<TTSSpanableContent>();
        StringTokenizer tokenizer = new StringTokenizer(content, "…|,|.|?|!|:|;|(|)|[|]|{|}");

        int offSet = 0;
        while (tokenizer.hasMoreElements()) {
            String sentence = tokenizer.nextElement().toString();
            // The offset is the first place the token text occurs after the previous token.
            offSet = content.indexOf(sentence, offSet);
            TTSSpanableContent span = new TTSSpanableContent(sentence, offSet + sentence.length(), offSet);
            listSentences.add(span);
            // Moving past the matched token keeps a repeated phrase from matching an earlier
            // occurrence.
            offSet += sentence.length();
        }
        return listSentences;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_done_sample) {

            // The icon and toast reflect the state after the toggle, chosen from the state before
            // it. The flag is then flipped and saved.
            if (mSample.isDone()) {
                item.setIcon(R.drawable.ic_check_circle_outline_white_24dp);
                Toast.makeText(getContext(), "Item is removed from Done list", Toast.LENGTH_SHORT).show();
            } else {
                item.setIcon(R.drawable.ic_check_circle_white_24dp);
                Toast.makeText(getContext(), "Item is added to Done list", Toast.LENGTH_SHORT).show();
            }
            mSample.setDone(!mSample.isDone());
            SampleList.get(getContext()).updateSampleDone(mSample);
        }
        if (id == R.id.action_pin_sample) {

            if (mSample.isPin()) {
                item.setIcon(R.drawable.ic_pin_off_white_24dp);
                Toast.makeText(getContext(), "Item is removed from Pin list", Toast.LENGTH_SHORT).show();
            } else {
                item.setIcon(R.drawable.ic_pin_white_24dp);
                Toast.makeText(getContext(), "Item is added to Pin list", Toast.LENGTH_SHORT).show();
            }
            mSample.setPin(!mSample.isPin());
            SampleList.get(getContext()).updateSamplePin(mSample);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem item_done = menu.findItem(R.id.action_done_sample);
        MenuItem item_pin = menu.findItem(R.id.action_pin_sample);

        if (!mSample.isDone()) {
            item_done.setIcon(R.drawable.ic_check_circle_outline_white_24dp);
        } else {
            item_done.setIcon(R.drawable.ic_check_circle_white_24dp);
        }

        if (!mSample.isPin()) {
            item_pin.setIcon(R.drawable.ic_pin_off_white_24dp);
        } else {
            item_pin.setIcon(R.drawable.ic_pin_white_24dp);
        }
    }
}
