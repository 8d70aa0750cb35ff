package mentor.validation.text;

public class TextValidation {
}
