package unnamed;

import java.io.Serializable;

/** One selected strength or organisation of the appreciation filter. */
public class StrengthItem implements Serializable {
}
