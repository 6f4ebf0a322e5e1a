package tommy.school.apxvec;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assertions;

/**
 * What the window tests share: bounded waits, finding components, and answering the real file
 * choosers that the programs open.
 */
public final class Gui {

	/**
	 * Polls every 50 ms and fails once the seconds have passed.
	 */
	public static void waitFor(BooleanSupplier condition, int seconds, String what) throws InterruptedException {
		long end = System.nanoTime() + seconds * 1000000000L;
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > end)
				Assertions.fail("timed out waiting for " + what);
			Thread.sleep(50);
		}
	}
	
	/**
	 * The first component of the type under root that passes the test, or null.
	 */
	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c)))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container)c, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}
	
	/**
	 * Waits for the open file chooser and approves the file in it, or cancels it when file is null.
	 * A modal dialog shows a moment before the thread that opened it enters its modal loop, and
	 * hiding it in that moment leaves the thread waiting for good, so the answer waits for the loop.
	 */
	public static void answerChooser(File file) throws Exception {
		JFileChooser[] chooser = new JFileChooser[1];
		waitFor(() -> (chooser[0] = openChooser()) != null && inModalLoop(), 10, "a file chooser");
		SwingUtilities.invokeAndWait(() -> {
			if (file == null) {
				chooser[0].cancelSelection();
			} else {
				chooser[0].setSelectedFile(file);
				chooser[0].approveSelection();
			}
		});
	}
	
	private static JFileChooser openChooser() {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof Dialog) {
				JFileChooser chooser = find(w, JFileChooser.class, c -> true);
				if (chooser != null)
					return chooser;
			}
		}
		return null;
	}
	
	private static boolean inModalLoop() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals("java.awt.WaitDispatchSupport") && frame.getMethodName().equals("enter"))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Reads a private field, for the frames' parts that have no accessor.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T)f.get(owner);
	}
	
}
