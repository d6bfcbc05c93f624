/*
 * Shows the daily login bonus as a five-day streak with a progress bar and a row of day cells. The
 * constructor subscribes to the session's `dailybonus/login_streak` path. Each relevant update
 * reads the streak, fills the bar, marks the current day and restores the previous day's divider.
 * `onAttach` labels and styles the day cells, dims them, and resets the update counter that
 * `onDailyBonusUpdate` advances.
 */
package com.ixledor.gtca.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixledor.slots.R;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.DailyBonusModel;
import com.ixledor.gtca.screens.DailyBonusState;
import com.ixledor.gtca.screens.MenuTile.TileCategory;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.state.State;

public class DailyBonusView extends BasePopupView {

    /**
     * Counts handled updates from 1. Once it reaches `max_login_streak`, the bar turns green-full,
     * day 5 is marked, and the counter resets to 1; `onAttach` also resets it.
     */
    private int bonusDayIndex;
    
    public DailyBonusView(ActivityProvider activityProvider, State state) {
        super(activityProvider, state, R.layout.stateview_dailybonus);
        bonusDayIndex = 1;
        
        // Ids come in pairs: each layout view id is followed by the matching `DailyBonusState` id.
        setVisibleIds(new int[] {
                R.id.buttonMessageBoxOpt1, DailyBonusState.collectButtonId,
                R.id.messageBoxTitle, DailyBonusState.headerId,
                R.id.dailyRegularTextView, DailyBonusState.titleId,
                R.id.messageBoxCoinsPerDay, DailyBonusState.streakLabelId,
                R.id.messageBoxCoinsReceived, DailyBonusState.balanceId,
                R.id.messageBoxDescription, DailyBonusState.subheaderId
        });
        
        String dailyBonusPath = ModelRegistry.join("dailybonus", "login_streak");
        // Registered once per view instance in the constructor, so updates can arrive before or
        // after attach.
        ModelRegistry.getSession().addObserver(new EventHandler() {
            @Override
            public void handle(Model source) {
                onDailyBonusUpdate(source);
            }
        }, dailyBonusPath);
        
    }

    private void onDailyBonusUpdate(Model source) {
        // Ignores updates from any model other than `dailybonus`, and those where `login_streak`
        // has not changed.
        if (!source.getName().equals("dailybonus") || !source.isDirty("login_streak")) {
            return;
        }
        DailyBonusModel dailyBonus = (DailyBonusModel)Model.getInstance().getChild("dailybonus");
        
        // Raw values are turned into text and parsed, so a non-numeric value throws
        // `NumberFormatException` here.
        int maxStreak = Integer.valueOf(dailyBonus.getRaw("max_login_streak").toString());
        int progress = Integer.valueOf(dailyBonus.getRaw("login_streak").toString());
        
        Long credits = dailyBonus.getBaseCredits();
        Integer percentage = dailyBonus.getPercentage();
        Integer day = dailyBonus.getDay();

        // Without a day number nothing in the view is changed.
        if (day == null) {
            return;
        }
        
        // `credits` is unboxed. A base credit below 1 makes the regular row invisible while
        // keeping its space.
        if (credits < 1) {
            ((LinearLayout)host.getActivity().findViewById(R.id.dailyRegular)).setVisibility(View.INVISIBLE);
        }
        
        TableRow bonusRow = null;
        ProgressBar dailyProgress = null;
        // Views are looked up on the whole activity. A null pointer during lookup or a missing
        // view ends the update quietly.
        try {
            bonusRow = (TableRow)host.getActivity().findViewById(R.id.daysContainer);
            dailyProgress = (ProgressBar)host.getActivity().findViewById(R.id.progressDaily);
        } catch (NullPointerException e) {
            // views are not available
            return;
        }
        
        
        if(bonusRow==null || dailyProgress == null) return;
        
        int newDayId = R.id.day1;
        int oldDayId = R.id.day1;
        // Maps the streak to bar progress: 1→23, 2→43, 3→63, 4→82 and 5→100; any other value gives
        // 0 and day 1. `oldDayId` is the previous day's cell. Only case 1 re-dims every day before
        // marking day 1.
        switch (progress) {
            case 1:
                dailyProgress.setProgress(23);
                dimInactiveDays();
                newDayId = R.id.day1;
                break;
            case 2:
                dailyProgress.setProgress(43);
                newDayId = R.id.day2;
                oldDayId = R.id.day1;
                break;
            case 3:
                dailyProgress.setProgress(63);
                newDayId = R.id.day3;
                oldDayId = R.id.day2;
                break;
            case 4:
                dailyProgress.setProgress(82);
                newDayId = R.id.day4;
                oldDayId = R.id.day3;
                break;
            case 5:
                dailyProgress.setProgress(100);
                newDayId = R.id.day5;
                oldDayId = R.id.day4;
                break;
            default:
                dailyProgress.setProgress(0);
                newDayId = R.id.day1;
                break;
        }
        
        // With a maximum of 5, the first four updates raise the counter from 1 to 5. The fifth
        // finds 5 >= 5, swaps in the green full drawable, forces day 5 and resets the counter.
        if(bonusDayIndex >= maxStreak){
            dailyProgress.setProgressDrawable(host.getActivity().getResources().getDrawable(R.drawable.pop_up_bar_green_full_over));
            newDayId = R.id.day5;
            bonusDayIndex = 1;
        } else {
            bonusDayIndex++;
        }
        
        // Hides the divider on the new day. From day 2 on, it shows the previous day's divider
        // again and hides that day's strike text.
        bonusRow.findViewById(newDayId).findViewById(R.id.dailybonusDivider).setVisibility(View.INVISIBLE);
        if (progress > 1) {
            bonusRow.findViewById(oldDayId).findViewById(R.id.dailybonusDivider).setVisibility(View.VISIBLE);
            ((TextView)bonusRow.findViewById(oldDayId).findViewById(R.id.strike)).setVisibility(View.INVISIBLE);
        }
        // Only when the model's day matches the streak does the current cell's strike text turn
        // white. A positive percentage then replaces it with text such as "+20%".
        if (day.intValue() == progress){
            ((TextView)bonusRow.findViewById(newDayId).findViewById(R.id.strike))
                .setTextColor(host.getActivity().getResources().getColor(R.color.white));
            if (percentage.intValue() > 0){
                ((TextView)bonusRow.findViewById(newDayId).findViewById(R.id.strike)).setText("+" + percentage + "%");
            }

        }
    }
    
    /**
     * Writes fixed labels "1 day" to "5 days" and dims all cells. It then applies the black italic
     * font to each day number and the italic font to each strike text, one cell at a time.
     */
    private void setupDayLabels(){
        TableRow bonusRow = (TableRow)host.getActivity().findViewById(R.id.daysContainer);
        ((TextView)bonusRow.findViewById(R.id.day1).findViewById(R.id.dayNumber)).setText("1 day");
        ((TextView)bonusRow.findViewById(R.id.day2).findViewById(R.id.dayNumber)).setText("2 days");
        ((TextView)bonusRow.findViewById(R.id.day3).findViewById(R.id.dayNumber)).setText("3 days");
        ((TextView)bonusRow.findViewById(R.id.day4).findViewById(R.id.dayNumber)).setText("4 days");
        ((TextView)bonusRow.findViewById(R.id.day5).findViewById(R.id.dayNumber)).setText("5 days");
        dimInactiveDays();
        
        Fonts.FontSpec fontSpec[] = {
            new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.dayNumber), 
            new Fonts.FontSpec(Fonts.fontItalic,  R.id.strike),
        };
        
        Fonts.applyTypefaceSpecs(host.getActivity(), (ViewGroup)bonusRow.findViewById(R.id.day1), fontSpec);
        Fonts.applyTypefaceSpecs(host.getActivity(), (ViewGroup)bonusRow.findViewById(R.id.day2), fontSpec);
        Fonts.applyTypefaceSpecs(host.getActivity(), (ViewGroup)bonusRow.findViewById(R.id.day3), fontSpec);
        Fonts.applyTypefaceSpecs(host.getActivity(), (ViewGroup)bonusRow.findViewById(R.id.day4), fontSpec);
        Fonts.applyTypefaceSpecs(host.getActivity(), (ViewGroup)bonusRow.findViewById(R.id.day5), fontSpec);
        
    }
    
    /**
     * Sets all five strike texts to the inactive colour and hides the divider inside the day 5
     * cell.
     */
    private void dimInactiveDays() {
        TableRow bonusRow = (TableRow)host.getActivity().findViewById(R.id.daysContainer);
        ((TextView)bonusRow.findViewById(R.id.day1).findViewById(R.id.strike)).setTextColor(host.getActivity().getResources().getColor(R.color.dailybonus_daytext_unactive));
        ((TextView)bonusRow.findViewById(R.id.day2).findViewById(R.id.strike)).setTextColor(host.getActivity().getResources().getColor(R.color.dailybonus_daytext_unactive));
        ((TextView)bonusRow.findViewById(R.id.day3).findViewById(R.id.strike)).setTextColor(host.getActivity().getResources().getColor(R.color.dailybonus_daytext_unactive));
        ((TextView)bonusRow.findViewById(R.id.day4).findViewById(R.id.strike)).setTextColor(host.getActivity().getResources().getColor(R.color.dailybonus_daytext_unactive));
        ((TextView)bonusRow.findViewById(R.id.day5).findViewById(R.id.strike)).setTextColor(host.getActivity().getResources().getColor(R.color.dailybonus_daytext_unactive));
        bonusRow.findViewById(R.id.day5).findViewById(R.id.dailybonusDivider).setVisibility(View.INVISIBLE);

    }
    
    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);

        addListener(TileColor.RED);
        setCharImageLeft(TileCategory.LADY);
        setButtonStyle(TileColor.RED, R.id.buttonMessageBoxOpt1);

        // Day labels are set up after the base class has attached the container, because they are
        // found through the activity.
        setupDayLabels();
        
        Fonts.FontSpec fontSpec[] = {
                new Fonts.FontSpec(Fonts.fontItalic, R.id.dailyRegularTextView), 
                new Fonts.FontSpec(Fonts.fontBlackItalic,  R.id.messageBoxCoinsPerDay),
                new Fonts.FontSpec(Fonts.fontBlackItalic,  R.id.messageBoxCoinsReceived),
                new Fonts.FontSpec(Fonts.fontBlackItalic,  R.id.welcomeMessageBoxCoins),
            };
        
        Fonts.applyTypefaceSpecs(host.getActivity(), container, fontSpec);
        // Restarts the update counter each time the popup is attached.
        bonusDayIndex = 1;
        
    }
}
