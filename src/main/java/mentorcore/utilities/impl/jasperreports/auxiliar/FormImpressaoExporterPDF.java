/*
 * A type with no fields or methods, passed as the PDF export's format.
 */
package mentorcore.utilities.impl.jasperreports.auxiliar;

public class FormImpressaoExporterPDF {
}
