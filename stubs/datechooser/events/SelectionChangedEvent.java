package datechooser.events;

public class SelectionChangedEvent {
}
