/*
 * Picks a touch input implementation at runtime. It probes for a platform orientation class and
 * loads a full-touch implementation by name. If that fails, it probes for gesture support and
 * loads a gesture implementation, and otherwise falls back to SimpleTouchInput. A singleton
 * instance is created in a static block.
 */
package unnamed;

public final class TouchSupportFactory {

	private static TouchSupportFactory instance;

	static {
		instance = new TouchSupportFactory();
	}

	protected TouchSupportFactory() {
	}

	public static TouchSupportFactory getInstance() {
		return instance;
	}

	public static AppContext createTouchImplementation() {
		AppContext touchImplementation = null;
		try {
			Class.forName("com.nokia.mid.ui.orientation.Orientation");
			touchImplementation = (AppContext) Class.forName(
					"com.sun.lwuit.impl.s40.S40FullTouchImplementation")
					.newInstance();
		} catch (final Exception ignored) {
			System.out.println("orientation not supported.");
		}
		// Reached only when the orientation probe or the full-touch load failed.
		if (touchImplementation == null) {
			try {
				Class.forName("com.nokia.mid.ui.gestures.GestureListener");
				touchImplementation = (AppContext) Class.forName(
						"com.sun.lwuit.impl.s40.S40GestureImplementation")
						.newInstance();
			} catch (final Exception ignored) {
				System.out.println("no gestures supported.");
				// Used only when the gesture probe or load also fails.
				touchImplementation = new SimpleTouchInput();
			}
		}
		return touchImplementation;
	}
}
