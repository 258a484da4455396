package me.drarinia.aceydoozy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import me.drarinia.aceydoozy.stats.GameDatabase;

@RunWith(RobolectricTestRunner.class)
public class MaTest {

    @Test
    public void launchDealsTheFirstHand() {
        Ma ma = Robolectric.buildActivity(Ma.class).setup().get();
        assertEquals("28", text(ma, R.id.bankStat));
        assertEquals("2", text(ma, R.id.anteStat));
        assertEquals("70", text(ma, R.id.toGoStat));
        assertEquals("19", text(ma, R.id.turnsStat));
        assertEquals("1", text(ma, R.id.levelStat));
        assertEquals("5", text(ma, R.id.roundsStat));
        String card = ma.getResources().getResourceEntryName(
                Shadows.shadowOf(((ImageView) ma.findViewById(R.id.ivCard_1)).getDrawable()).getCreatedFromResId());
        assertTrue(card, card.matches("card_x_\\d+_\\d"));
        GameDatabase db = new GameDatabase(ma);
        db.open();
        assertTrue(db.getRowCount() >= 2);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
