package mentor.utilities.classificacaoprodutos;

/**
 * Marks of a product classification: synthetic (a group of others) or analytic (used on
 * products).
 */
public class ClassificacaoProdutosConstants {

    public static final Short SINTETICA = 0;
    public static final Short ANALITICA = 1;
}
