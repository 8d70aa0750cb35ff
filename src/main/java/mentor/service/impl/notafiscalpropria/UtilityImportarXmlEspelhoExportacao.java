package mentor.service.impl.notafiscalpropria;

public class UtilityImportarXmlEspelhoExportacao {
}
