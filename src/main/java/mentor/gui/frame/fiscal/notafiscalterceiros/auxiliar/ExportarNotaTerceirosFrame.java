/*
 * Reads an entry period, asks for a folder, loads the matching invoices with one HQL query, writes
 * each stored XML to a file, and then reports how many were written. Invoices without stored XML
 * are skipped, but they still count in the total.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.auxiliar;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Print box panel that writes to a folder the XML files of the third-party invoices of the logged
 * company entered in a period, one file a invoice named by its access key.
 */
public class ExportarNotaTerceirosFrame extends ContatoPanel {

    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();

    public ExportarNotaTerceirosFrame() {
        add(new ContatoLabel("Data Entrada Inicial"));
        add(txtDataInicial);
        add(new ContatoLabel("Data Entrada Final"));
        add(txtDataFinal);
        ContatoButton btnExportar = new ContatoButton();
        btnExportar.setText("Exportar");
        // This button is the only trigger of the export.
        btnExportar.addActionListener(e -> exportar());
        add(btnExportar);
    }

    private void exportar() {
        // Both dates are required; if either is empty the user is told and nothing is queried.
        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe o período de entrada das notas.");
            return;
        }
        File pasta = ContatoFileChooserUtilities.getDirectoryToSave("Pasta para os arquivos XML");
        // A null folder ends the export without a message.
        if (pasta == null) {
            return;
        }
        // The query runs on the current session and orders by entry date, then id, so files are
        // written in that order.
        List<NotaFiscalTerceiros> notas = CoreBdUtil.getInstance().getSession().createQuery(
                "from NotaFiscalTerceiros n where n.empresa = :empresa and n.dataEntrada between :inicio and :fim"
                + " order by n.dataEntrada, n.identificador", NotaFiscalTerceiros.class)
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setParameter("inicio", ToolDate.dataPrimHora(txtDataInicial.getCurrentDate()))
                .setParameter("fim", ToolDate.dataUltHora(txtDataFinal.getCurrentDate()))
                .list();
        ServiceXMLNFeTerceiros service = Context.get(ServiceXMLNFeTerceiros.class);
        int exportadas = 0;
        try {
            for (NotaFiscalTerceiros nota : notas) {
                // The XML is looked up by invoice id, one service call per invoice.
                XMLNfeTerceiros xml = service.getXMlNfeTerceiros(nota.getIdentificador());
                if (xml != null && xml.getConteudoXML() != null) {
                    // When the access key is null the id names the file, and two invoices with the
                    // same name write to the same file.
                    String nome = nota.getChaveNFE() != null ? nota.getChaveNFE() : String.valueOf(nota.getIdentificador());
                    ToolFile.writeStringInFile(new File(pasta, nome + ".xml"), xml.getConteudoXML());
                    exportadas++;
                }
            }
        } catch (ExceptionIO ex) {
            DialogsHelper.showError("Erro ao gravar os arquivos: " + ex.getMessage());
            return;
        }
        // Written files are counted against all invoices found, so skipped ones show as the
        // difference, as in "3 arquivo(s) exportado(s) de 5 nota(s).".
        DialogsHelper.showInfo(exportadas + " arquivo(s) exportado(s) de " + notas.size() + " nota(s).");
    }
}
