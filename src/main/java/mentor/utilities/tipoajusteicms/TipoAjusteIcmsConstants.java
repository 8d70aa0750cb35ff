package mentor.utilities.tipoajusteicms;

public class TipoAjusteIcmsConstants {
}
