/*
 * Acts as one wizard step. The wizard hands its shared parameter map to showPanel, isValidNext
 * gates moving on, and closePanel writes the chosen files and options into that same map and
 * returns it. The freight type and cost centre combos are filled from their DAOs when the step is
 * built, and the file table starts empty and grows through the Adicionar button.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.wizard.WizardInterface;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ArquivoXmlImportarConhecimentoColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ArquivoXmlImportarConhecimentoTableModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

/**
 * First step of the CT-e import against third-party invoices: the CT-e XML files, and the entry
 * options that the following steps read ("files", "DATA_ENTRADA", "DATA_COMPETENCIA",
 * "TIPO_FRETE", "CENTRO_CUSTO", "RESPEITAR_PRESTACAO_SERVICO").
 */
public class ArquivosCTeNFTercFrame extends JPanel implements WizardInterface {

    private final ContatoTable tblArquivos = new ContatoTable();
    private final ContatoDateTextField txtDataEntrada = new ContatoDateTextField();
    private final ContatoDateTextField txtDataCompetencia = new ContatoDateTextField();
    private final ContatoComboBox cmbTipoFrete = new ContatoComboBox();
    private final ContatoComboBox cmbCentroCusto = new ContatoComboBox();
    private final ContatoCheckBox chcRespeitarPrestacaoServico = new ContatoCheckBox();
    /**
     * The wizard's map, held from showPanel; closePanel writes into it and returns it, so
     * showPanel must run first.
     */
    private HashMap params;

    public ArquivosCTeNFTercFrame() throws ExceptionService {
        super(new BorderLayout());
        tblArquivos.setModel(new ArquivoXmlImportarConhecimentoTableModel(new ArrayList()));
        tblArquivos.setColumnModel(new ArquivoXmlImportarConhecimentoColumnModel());
        ContatoButton btnAdicionar = new ContatoButton("Adicionar");
        // Each click passes the files picked in a chooser limited to XML files to the table's
        // addRows.
        btnAdicionar.addActionListener(e -> tblArquivos.addRows(ContatoFileChooserUtilities.getFiles(new FileNameExtensionFilter("Arquivos XML - CT-e", "xml")), true));
        // Both dates start at today and are passed on unchecked, so a cleared field reaches the
        // next step as null.
        txtDataEntrada.setCurrentDate(new Date());
        txtDataCompetencia.setCurrentDate(new Date());
        // freight type and cost centre are optional: none is chosen at the start
        cmbTipoFrete.setModel(new DefaultComboBoxModel(Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete()).toArray()));
        // If the user picks none, closePanel passes null for TIPO_FRETE and CENTRO_CUSTO.
        cmbTipoFrete.setSelectedItem(null);
        cmbCentroCusto.setModel(new DefaultComboBoxModel(Service.simpleFindAll(DAOFactory.getInstance().getDAOCentroCusto()).toArray()));
        cmbCentroCusto.setSelectedItem(null);
        chcRespeitarPrestacaoServico.setText("Cidades da prestação conforme o CT-e");
        // The top strip holds the add button, both dates and the checkbox, and the bottom strip
        // holds the freight and cost-centre combos, around the scrolled file table.
        ContatoPanel pnlArquivos = new ContatoPanel(new FlowLayout(FlowLayout.LEFT));
        for (Component c : new Component[]{btnAdicionar, new ContatoLabel("Data Entrada"), txtDataEntrada, new ContatoLabel("Data Competência"),
            txtDataCompetencia, chcRespeitarPrestacaoServico}) {
            pnlArquivos.add(c);
        }
        ContatoPanel pnlOpcoes = new ContatoPanel(new FlowLayout(FlowLayout.LEFT));
        for (Component c : new Component[]{new ContatoLabel("Tipo Frete"), cmbTipoFrete, new ContatoLabel("Centro Custo"), cmbCentroCusto}) {
            pnlOpcoes.add(c);
        }
        add(pnlArquivos, BorderLayout.NORTH);
        add(new JScrollPane(tblArquivos), BorderLayout.CENTER);
        add(pnlOpcoes, BorderLayout.SOUTH);
    }

    @Override
    public void showPanel(HashMap parameters, int action) {
        params = parameters;
    }

    @Override
    public HashMap closePanel(int action) {
        // The map is written only when action is 1; any other action returns it untouched.
        if (action == 1) {
            // files holds the table's current rows, as returned by getObjects.
            params.put("files", tblArquivos.getObjects());
            params.put("DATA_ENTRADA", txtDataEntrada.getCurrentDate());
            params.put("DATA_COMPETENCIA", txtDataCompetencia.getCurrentDate());
            params.put("TIPO_FRETE", cmbTipoFrete.getSelectedItem());
            params.put("CENTRO_CUSTO", cmbCentroCusto.getSelectedItem());
            params.put("RESPEITAR_PRESTACAO_SERVICO", chcRespeitarPrestacaoServico.isSelectedFlag());
        }
        return params;
    }

    @Override
    public boolean isValidNext() {
        // At least one file is needed to go forward; going back is never blocked.
        if (tblArquivos.getObjects().isEmpty()) {
            DialogsHelper.showError("Adicione os arquivos XML dos CT-es.");
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    @Override
    public Component getViewComponent() {
        // The step's view is this panel itself.
        return this;
    }

    @Override
    public String getDescription() {
        return "Arquivos XML dos CT-es";
    }
}
