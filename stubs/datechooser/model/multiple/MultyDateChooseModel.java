package datechooser.model.multiple;

public class MultyDateChooseModel {
}
