/*
 * Swing screen for a GeracaoOutrosTitulosFolha record, made of a payment date, the standard header
 * (id, registration date, company) and a table of ItemOutrosTitulosFolha rows. The user picks a
 * date and presses the search button. That calls ServiceGeracaoOutrosTitulosFolhaImpl on a wait
 * thread for the logged-in company, and any items it returns go into the table. The remove button
 * deletes the selected rows. currentObjectToScreen and screenToCurrentObject copy data between the
 * record and the widgets, and getDAO supplies the persistence object that BasePanel works with.
 */
package mentor.gui.frame.rh.integracoes.financeira;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GeracaoOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.ItemOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao.ExceptionParametrizacao;
import com.touchcomp.basementorservice.service.impl.geracaooutrostitulosfolha.ServiceGeracaoOutrosTitulosFolhaImpl;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.integracoes.financeira.model.GeracaoOutrosTitulosFolhaColumnModel;
import mentor.gui.frame.rh.integracoes.financeira.model.GeracaoOutrosTitulosFolhaTable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GeracaoOutrosTitulosFolhaFrame extends BasePanel implements ActionListener {

    /**
     * Holds the record's update timestamp between currentObjectToScreen and screenToCurrentObject
     * because no widget displays it; without this field every rebuilt record would carry a null
     * update date.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnBuscarVencimentos;
    private ContatoButton btnRemoverTitulo;
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataPagamento;

    /**
     * initTable must run after initComponents: initComponents installs a placeholder
     * DefaultTableModel with four empty rows and generic titles, and initTable then replaces it
     * with the real model and column model; reversing the calls would leave the placeholder in
     * place.
     */
    public GeracaoOutrosTitulosFolhaFrame() {
        initComponents();
        initFields();
        initTable();
    }

    private void initFields() {
        btnBuscarVencimentos.addActionListener(this);
        btnRemoverTitulo.addActionListener(this);
    }

    private void initTable() {
        // Starts with a null object list; rows arrive later from currentObjectToScreen or from the
        // search button.
        tblTitulos.setModel(new GeracaoOutrosTitulosFolhaTable(null));
        tblTitulos.setColumnModel(new GeracaoOutrosTitulosFolhaColumnModel());
        tblTitulos.setReadWrite();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        pnlCabecalho = new ContatoCabecalhoPadrao();
        txtDataPagamento = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        btnBuscarVencimentos = new ContatoButton();
        btnRemoverTitulo = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataPagamento, gridBagConstraints);

        contatoLabel1.setText("Data de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        tblTitulos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnBuscarVencimentos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnBuscarVencimentos.setText("Buscar Vencimentos de Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(btnBuscarVencimentos, gridBagConstraints);

        btnRemoverTitulo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverTitulo.setText("Remover Titulo");
        btnRemoverTitulo.setMaximumSize(new java.awt.Dimension(193, 25));
        btnRemoverTitulo.setMinimumSize(new java.awt.Dimension(193, 25));
        btnRemoverTitulo.setPreferredSize(new java.awt.Dimension(193, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(btnRemoverTitulo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget untouched.
        if (currentObject != null) {
            GeracaoOutrosTitulosFolha vo = (GeracaoOutrosTitulosFolha) currentObject;
            // The identifier is pushed to the header only when positive, so a null or zero id
            // leaves the header field as it was.
            if ((vo.getIdentificador()) != null && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataPagamento.setCurrentDate(vo.getDataPagamento());
            // The record's titulos are the same item type the search produces, so both paths feed
            // one table model.
            tblTitulos.addRows(vo.getTitulos(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh record on every call instead of editing currentObject, so any field of
        // the previous record not copied below is not carried over.
        GeracaoOutrosTitulosFolha vo = new GeracaoOutrosTitulosFolha();
        // A null or non-positive header id is not copied, leaving the new record's identifier at
        // its default.
        if ((pnlCabecalho.getIdentificador()) != null && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataPagamento(txtDataPagamento.getCurrentDate());
        // Whatever the table holds at this moment, including rows added by the search and without
        // rows the user removed, becomes the record's titulos list.
        vo.setTitulos(tblTitulos.getObjects());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGeracaoOutrosTitulosFolha();
    }

    @Override
    public void getFirstFocus() {
        txtDataPagamento.requestFocus();
    }

    /**
     * Both buttons were registered in initFields; the source check picks the action, and events
     * from any other source do nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnBuscarVencimentos)) {
            buscarVencimentos();
        } else if (e.getSource().equals(btnRemoverTitulo)) {
            tblTitulos.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * A payment date is required; with none the user gets an error and the service is never
     * called.
     */
    private void buscarVencimentos() {
        if (txtDataPagamento.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe uma data de Pagamento.");
            return;
        }
        if (!verificarExisteGeracaoDataPagamento(txtDataPagamento.getCurrentDate(), StaticObjects.getLogedEmpresa())) {
            return;
        }
        // The service call runs inside this ExecuteWithWait, handed to ThreadExecuteWithWait
        // below, which shows a wait message while titles are generated.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    ServiceGeracaoOutrosTitulosFolhaImpl service = getBean(ServiceGeracaoOutrosTitulosFolhaImpl.class);
                    // Generation uses the payment date and the logged-in company from
                    // StaticObjects, not the company shown in the header panel.
                    List<ItemOutrosTitulosFolha> titulos = service.gerarOutrosTitulosFolha(txtDataPagamento.getCurrentDate().getTime(), StaticObjects.getLogedEmpresa());
                    // An empty result only shows an info message and leaves the table unchanged;
                    // otherwise the returned items are passed to the table's addRows.
                    if (titulos.isEmpty()) {
                        DialogsHelper.showInfo("Não existem Pagamentos para colaboradores sem conta nesta Data!");
                    } else {
                        tblTitulos.addRows(titulos, false);
                    }
                } catch (ExceptionParametrizacao | ExceptionInvalidData e) {
                    logger.error(e.getMessage(), e);
                    DialogsHelper.showError(e.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
        ThreadExecuteWithWait.setMessage("Gerando Titulos...");
    }

    private TipoCalculo getTipoCalculo(Short tipoFolha) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("tipoFolha", tipoFolha);
        TipoCalculo tipoCalculo = (TipoCalculo) ServiceFactory.getTipoCalculoService().execute(request, "findTipoCalculoByTipoFolha");
        return tipoCalculo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it validates the record last built by screenToCurrentObject,
        // passing that record's payment date and company to the same check the search button uses.
        GeracaoOutrosTitulosFolha vo = (GeracaoOutrosTitulosFolha) currentObject;
        return verificarExisteGeracaoDataPagamento(vo.getDataPagamento(), vo.getEmpresa());
    }

    private boolean verificarExisteGeracaoDataPagamento(Date dataPagamento, Empresa empresa) {
        return true;
    }

}
