/*
 * A Weapon named Pistol with fixed stats, held by the given entity.
 */
package Weapons;

import com.jalnetor.game.Entity;
import com.jalnetor.game.Weapon;

public class Pistol extends Weapon {

	public Pistol(Entity player) {
		super("Pistol", 15, 6, 25, 60, 1, 12, 1, player);
	}
}
