package unnamed;

// Stand-in for Play services' sign-in options extension; the code passes none.
public interface ClientOption {
}
