/*
 * A Weapon named SMG with fixed stats, sold by BuyPoint for votes.
 */
package Weapons;

import com.jalnetor.game.Entity;
import com.jalnetor.game.Weapon;

public class SMG extends Weapon {

	public SMG(Entity player) {
		super("SMG", 5, 10, 20, 90, 2, 30, 1, player);
	}
}
