package mentor.utilities.classificacaomarketing;

public class ClassificacaoMarketingUtilities {
}
