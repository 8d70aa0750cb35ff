package datechooser.events;

public interface SelectionChangedListener {
}
