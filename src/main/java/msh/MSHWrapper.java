/*
 * Holds one method, getInstance, which always returns null.
 */
package msh;

import ima.uco.fr.outils.optim.Instance;

public class MSHWrapper {

	public Instance getInstance(){
			
		return null;
	}
	
}
