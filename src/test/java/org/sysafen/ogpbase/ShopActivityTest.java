/*
 * Robolectric tests of ShopActivity on a loaded game: rows show the mall's items, buying applies
 * each item's operations to game variables and toasts, and a project GUID that does not match the
 * mall closes the shop. Each test loads the game first because the shop reads XGameValue's data
 * and variables.
 */
package org.sysafen.ogpbase;

import static main.test.opalyer.Player.loadGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fantasy.fantasz.R;

import game.data.DGameVariables;

import main.rbrs.XGameValue;
import main.test.opalyer.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
	@Before
	public void reset() {
		Player.reset();
	}

	@Test
	public void shopShowsMallItemsAndAppliesPurchase() {
		loadGame();
		ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();

		assertEquals("新手礼包", ((TextView) shop.findViewById(R.id.shop_item_name_0)).getText().toString());
		assertEquals("金钱+1000，体力+50", ((TextView) shop.findViewById(R.id.shop_item_desc_0)).getText().toString());
		Button buy = shop.findViewById(R.id.shop_item_btn_0);
		assertEquals("购买", buy.getText().toString());
		// Item 0 lifts variable 0 from 0 to 1000 and variable 1 from 0 to 50.
		buy.performClick();
		assertEquals(1000, XGameValue.system.vars.GetVar(0));
		assertEquals(50, XGameValue.system.vars.GetVar(1));
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());

		// Slot 2 is shown but disabled, while slot 3 is hidden entirely.
		Button none = shop.findViewById(R.id.shop_item_btn_2);
		assertEquals(View.VISIBLE, none.getVisibility());
		assertFalse(none.isEnabled());
		assertEquals(View.GONE, shop.findViewById(R.id.shop_item_btn_3).getVisibility());
	}

	@Test
	public void purchaseAppliesEachOperation() {
		loadGame();
		ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
		DGameVariables vars = XGameValue.system.vars;
		// A hand-built item: six operations on variables 0 to 5, each operand 3.
		ShopItem item = new ShopItem(shop);
		item.ids = new int[] {0, 1, 2, 3, 4, 5};
		item.ops = new int[] {1, 2, 3, 4, 5, 0};
		item.values = new int[] {3, 3, 3, 3, 3, 3};
		for (int id : item.ids) {
			// Every variable starts at 10 so each operation's result is distinct.
			vars.SetVar(id, 10);
		}

		// A null view is passed, since the listener is called directly.
		new PurchaseListener(shop, item).onClick(null);
		// Traced from 10 with operand 3: op 1 adds (13), op 2 subtracts (7), op 3 multiplies (30),
		// op 4 divides with truncation (3), op 5 takes the remainder (1), op 0 assigns (3).
		int[] expected = {13, 7, 30, 3, 1, 3};
		for (int id : item.ids) {
			// Ids equal their positions 0 to 5, so they index ops and expected directly; the
			// message names the failing op.
			assertEquals("op " + item.ops[id], expected[id], vars.GetVar(id));
		}
	}

	@Test
	public void anotherGamesMallClosesTheShop() {
		loadGame();
		// Changing the GUID after loading makes the shop see another game.
		XGameValue.data.Headr.ProjectGuid = "another-game";
		assertTrue(Robolectric.buildActivity(ShopActivity.class).setup().get().isFinishing());
	}
}
