/*
 * Shows a loading screen whose image view displays the loading drawable through Glide, which can
 * play animated images.
 */
package com.example.android.learnhindivocabulary;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.devstudios.learnurdufromhindi.R;

public class LoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        ImageView gifImage = findViewById(R.id.imageView);
        // Glide ties this load to the activity's lifecycle.
        Glide.with(this)
                .load(R.drawable.loading)
                .into(gifImage);

    }
}
