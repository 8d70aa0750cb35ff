package datechooser.beans;

public class DateChooserPanel {
}
