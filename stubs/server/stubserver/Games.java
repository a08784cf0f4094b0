// Part of the stand-in server (see StubServer): the game centre's methods (school rankings and the
// PK game's competitors and contests), over the same Store.
package stubserver;

import java.util.Map;

class Games {

	static Object call(Store db, String method, Map<String, String> a) {
		switch (method) {
		default:
			throw new Services.Unknown(method);
		}
	}
}
