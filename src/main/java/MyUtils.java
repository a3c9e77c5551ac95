/*
 * Rounds half up on the decimal form: roundOff (0.125, 2) gives "0.13", and roundOff (2.5, 3)
 * gives "2.5".
 */
import java.math.BigDecimal;
import java.math.RoundingMode;

public class MyUtils {
	// x rounded to the given number of decimal digits, as a plain decimal string
	public static String roundOff (double x, int digits) {
		return BigDecimal.valueOf (x).setScale (digits, RoundingMode.HALF_UP).stripTrailingZeros ().toPlainString ();
	} // roundOff
} // MyUtils
