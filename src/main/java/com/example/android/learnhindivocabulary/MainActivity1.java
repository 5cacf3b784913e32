/*
 * Asks for a date of birth on first launch, stores the age worked out from it in preferences and
 * moves on to MainActivity. onCreate skips ahead at once when MainActivity.getSelectedAge returns
 * a nonzero value. selectAge opens a date picker, onDateSet records and shows the chosen date,
 * clearDob resets it, and next requires a date before it saves and continues.
 */
package com.example.android.learnhindivocabulary;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.devstudios.learnurdufromhindi.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import common.PreferenceWriter;

public class MainActivity1 extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    TextView dobView;
    Calendar birthDate;

    /**
     * Subtracts the birth year from this year, then takes one off if the birthday has not yet come
     * this year. For example, today 10 March 2024 and birth 15 March 2000 give 24, the months
     * match, 15 > 10, so the result is 23.
     */
    private int computeAge(Calendar birthDate) {
        Calendar today = Calendar.getInstance();

        int age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);

        int currMonth = today.get(Calendar.MONTH);
        int birthMonth = birthDate.get(Calendar.MONTH);
        if (birthMonth > currMonth) {
            age--;
        }else if (currMonth == birthMonth) {
            int currDay = today.get(Calendar.DATE);
            int birthDay = birthDate.get(Calendar.DATE);
            if (birthDay > currDay){
                age--;
            }
        }

        return age;
    }
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }
    private void saveAge() {
        PreferenceWriter preferenceWriter = new PreferenceWriter(this);
        // The age is computed from today's date at save time. A date within the last year stores
        // 0, which onCreate reads as no age saved.
        preferenceWriter.saveInt("selected_age_sdlkrjwe", computeAge(birthDate));

    }

    public void clearDob(View view) {
        dobView.setText("");
        birthDate = null;
    }

    public void next(View view) {
        if (birthDate == null) {
            Toast.makeText(this, "Please select a date first", Toast.LENGTH_SHORT).show();
            return;
        }
        saveAge();
        goToMain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity1_main);

        dobView = findViewById(R.id.dob);

        int age = MainActivity.getSelectedAge(this);
        // A nonzero stored age means the question was already answered, so the form is skipped.
        if (age != 0) {
            goToMain();
        }

    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // update date
        birthDate = Calendar.getInstance();
        birthDate.set(Calendar.YEAR, year);
        birthDate.set(Calendar.MONTH, month);
        // Calendar.getInstance keeps the current time of day, and only the date fields are
        // replaced. The picker's month is zero-based, like Calendar.MONTH.
        birthDate.set(Calendar.DAY_OF_MONTH, day);

        // format it as desired
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        dobView.setText(formatter.format(birthDate.getTime()));
    }

    public void selectAge(View view) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(
                this,
                this,
                today.get(Calendar.YEAR),
                today.get(Calendar.MONTH),
                today.get(Calendar.DATE)
        );

        dialog.show();

        // open the year list of the picker directly
        View toClick;
        // The picker opens on today. On API 21–22 its second touchable view is clicked, on API 23
        // and later the first, and below 21 the method returns without clicking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            toClick = dialog.getDatePicker().getTouchables().get(1);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            toClick = dialog.getDatePicker().getTouchables().get(0);
        }
        toClick.performClick();
    }
}
