/*
 * Builds one sales order from the first sheet of an .xls workbook, using a mapping table that ties
 * each field type code to a 1-based spreadsheet row and column. showDialog creates the modal
 * dialog, loads the payment conditions, restores the mapping from an XML file, and blocks until
 * the dialog closes; it then returns the built order, or null if nothing was imported. Clicking
 * Importar validates the inputs, reads header fields from their single configured cells, resolves
 * client, representative, transporter and products through services, and creates one item per row
 * starting at the product row. The shared order utilities then compute values, titles and billing
 * notes, and the mapping is written back to the XML file when the dialog is disposed.
 */
package mentor.gui.frame.vendas.pedido_1.importarexcel;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.constants.enums.opcoesfaturamento.EnumConstOpFatResEstoquePed;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperPedido;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.representante.ServiceRepresentanteImpl;
import com.touchcomp.basementorservice.service.impl.transportador.ServiceTransportadorImpl;
import com.touchcomp.basementorservice.service.impl.unidadefatcliente.ServiceUnidadeFatClienteImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.TDate;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.importarexcel.model.ItemImpPedColumnModel;
import mentor.gui.frame.vendas.pedido_1.importarexcel.model.ItemImpPedTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.pedido.GradeItemPedidoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.obsfaturamento.ObsFaturamentoUtilities;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class ImportarExcelFrame extends javax.swing.JDialog implements ActionListener, AfterShow{

    /**
     * These services are fetched from the Spring context by the field initialisers, which run
     * before the constructor body. getPedido and getCliente use them to resolve documents read
     * from the sheet.
     */
    private final ServiceUnidadeFatClienteImpl serviceUnidadeFatClienteImpl = ((ServiceUnidadeFatClienteImpl) Context.get(ServiceUnidadeFatClienteImpl.class));
    private final ServiceRepresentanteImpl serviceRepresentanteImpl = ((ServiceRepresentanteImpl) Context.get(ServiceRepresentanteImpl.class));
    private final ServiceTransportadorImpl serviceTransportadorImpl = ((ServiceTransportadorImpl) Context.get(ServiceTransportadorImpl.class));

    private static final TLogger logger = TLogger.get(ImportarExcelFrame.class);
    /**
     * Relative path, so the mapping file is read and written in the process working directory.
     * Every dialog started from that directory shares the same saved mapping.
     */
    private final String FILE_NAME = "importa_pedido_excel.conf";
    /**
     * Result read by showDialog after the modal dialog closes. It is assigned only by the Importar
     * action, so it stays null if the user closes the dialog or every import attempt throws.
     */
    private Pedido pedido;
    /**
     * Workbook picked with Pesquisar. It is null until a file is chosen, and isValidBefore refuses
     * to import while it is null.
     */
    File file;

    /**
     * Components must exist before initFields attaches the listener, the table models and the
     * combo DAO to them.
     */
    public ImportarExcelFrame() {
        initComponents();
        initFields();
    }

    //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        btnImportar = new contato.swing.ContatoButton();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtParcelas = new contato.swing.ContatoTextField();
        cmbCondicoesPagamento = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtArquivo = new contato.swing.ContatoTextField();
        btnPesquisarArquivo = new contato.swing.ContatoButton();
        contatoPanel3 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItensExcel = new contato.swing.ContatoTable();
        contatoLabel9 = new contato.swing.ContatoLabel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtNrItensPedido = new contato.swing.ContatoIntegerTextField();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnImportar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnImportar.setText("Importar");
        btnImportar.setMinimumSize(new java.awt.Dimension(97, 20));
        btnImportar.setPreferredSize(new java.awt.Dimension(97, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(btnImportar, gridBagConstraints);

        contatoLabel7.setText("Condições Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Parcelas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtParcelas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(cmbCondicoesPagamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        contatoLabel4.setText("Arquivo:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 1, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        txtArquivo.setMinimumSize(new java.awt.Dimension(350, 25));
        txtArquivo.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtArquivo, gridBagConstraints);

        btnPesquisarArquivo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarArquivo.setText("Pesquisar");
        btnPesquisarArquivo.setMaximumSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivo.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivo.setPreferredSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPesquisarArquivo, gridBagConstraints);

        contatoPanel1.add(contatoPanel6, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("Arquivo", contatoPanel1);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 300));

        // Placeholder model from the form designer. initFields replaces both the table model and
        // the column model before any row is added.
        tblItensExcel.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblItensExcel);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // The 1-based column numbers described here are converted to POI's 0-based indices by
        // subtracting one in every getCampoExcel reader.
        contatoLabel9.setText("OBS: A coluna A da planilha refere se a coluna 1, coluna B da planilha refere se a coluna 2, etc..");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel9, gridBagConstraints);

        contatoTabbedPane1.addTab("Configurações", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Nr. Itens pedido(caso não informe, o sistema tentará encontrar automaticamente)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        // Zero means no fixed item count. In that case setItensPedido reads from the product row
        // through to the sheet's last row.
        txtNrItensPedido.setText("0");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        getContentPane().add(txtNrItensPedido, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    private void btnPesquisarArquivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarArquivoActionPerformed
        btnPesquisarArquivoActionPerformed();
    }//GEN-LAST:event_btnPesquisarArquivoActionPerformed

    /**
     * Wires the dialog after the generated layout is built. The custom table and column models
     * must be installed before preencherTabela adds rows. The combo only receives its DAO and its
     * ordering by nome here; its items are loaded later in afterShow.
     */
    private void initFields(){
        btnImportar.addActionListener(this);
        tblItensExcel.setModel(new ItemImpPedTableModel(null));
        tblItensExcel.setColumnModel(new ItemImpPedColumnModel());

        cmbCondicoesPagamento.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCondicoesPagamento(), null, Arrays.asList(new BaseOrder("nome")));
        preencherTabela();
    }

    /**
     * Only btnImportar registers this listener. On success, dispose closes the dialog and saves
     * the mapping. Any Throwable, including a missing product, client or mapping entry, is logged
     * and shown instead. The dialog then stays open with its inputs, so the user can change the
     * mapping or file and try again.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnImportar) && isValidBefore()){
            try{
                pedido = importarPedido();
                dispose();
            } catch (Throwable ex){
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao importar o arquivo. Verifique as configurações informadas. \n" + ex.getMessage());
            }
        }
    }

    /**
     * Fills the payment-condition combo. Both lookup failures are rethrown as
     * FrameDependenceException, and showDialog lets that exception escape before the dialog is
     * shown.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try{
            cmbCondicoesPagamento.updateComboBox();
        } catch (ExceptionService ex){
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(ex.getMessage());
        }
    }

    /**
     * Checks only the two inputs the user must supply by hand. Mapping values and cell contents
     * are checked later, during the import, where a problem throws instead of returning false.
     */
    private boolean isValidBefore(){
        if (file == null){
            DialogsHelper.showInfo("Selecione um arquivo.");
            return false;
        }
        if (cmbCondicoesPagamento.getSelectedItem() == null){
            DialogsHelper.showInfo("Selecione uma condição de pagamento.");
            return false;
        }

        return true;
    }

    /**
     * Order matters here. The header is built first, then the client is set, then the freight type
     * is taken from that client's billing settings. Items come next, because grade lookup reads
     * the client and the operation nature from the order. Values, titles and notes are computed
     * only after every item is attached.
     */
    private Pedido importarPedido() throws Exception{
        if (file == null){
            DialogsHelper.showInfo("Selecione um arquivo.");
            return null;
        }

        // HSSF reads only the binary .xls format, and only the first sheet is used for both header
        // and items.
        HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file));
        HSSFSheet sheet = workbook.getSheetAt(0);

        Pedido ped = getPedido(sheet);
        // getCliente throws when no client unit matches, so the freight line below always has a
        // unit to read from.
        ped.setUnidadeFatCliente(getCliente(sheet));

        ped.setTipoFrete(ped.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete());
        ped.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());

        setItensPedido(sheet, ped);

        // Runs after setItensPedido so the calculation covers every imported item. criarTitulos
        // and buildObs then work on the calculated order, in that order.
        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(ped, StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira());
        CoreUtilityFactory.getUtilityTitulos().criarTitulos(ped, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcoesContabeis());
        ped.setMoeda(StaticObjects.getOpcoesFaturamento().getMoeda());

        ObsFaturamentoUtilities.buildObs(ped, true);
        return ped;
    }

    /**
     * Default mapping entries, one per field type code. The code, not the label or the list
     * position, is the key used by getItemImportaPedidoExcel and by the saved XML. The codes must
     * stay unique and unchanged, or saved files stop matching. loadInfo later overwrites each
     * entry's row and column from the file.
     */
    private void preencherTabela() {
        List l = new LinkedList();

        l.add(new ItemImportaPedidoExcel("Cliente/CNPJ", (short) 1));
        l.add(new ItemImportaPedidoExcel("Cliente/IE", (short) 2));
        l.add(new ItemImportaPedidoExcel("Transportador", (short) 4));
        l.add(new ItemImportaPedidoExcel("Produto", (short) 3));
        l.add(new ItemImportaPedidoExcel("Nr. Pedido Cliente", (short) 5));
        l.add(new ItemImportaPedidoExcel("Observação Pedido", (short) 6));
        l.add(new ItemImportaPedidoExcel("Representante", (short) 7));
        l.add(new ItemImportaPedidoExcel("Info adicional item nota", (short) 9));
        l.add(new ItemImportaPedidoExcel("Info adicional item", (short) 8));
        l.add(new ItemImportaPedidoExcel("Valor Total bruto item", (short) 10));
        l.add(new ItemImportaPedidoExcel("Valor Total item", (short) 11));
        l.add(new ItemImportaPedidoExcel("Vlr Seguro item", (short) 12));
        l.add(new ItemImportaPedidoExcel("Vlr Unitario item", (short) 13));
        l.add(new ItemImportaPedidoExcel("Vlr Frete item", (short) 14));
        l.add(new ItemImportaPedidoExcel("Vlr. Desp. Acessorias Item", (short) 15));
        l.add(new ItemImportaPedidoExcel("Quantidade Item", (short) 17));
        l.add(new ItemImportaPedidoExcel("Data Emissao", (short) 18));
        l.add(new ItemImportaPedidoExcel("Data Prev. Saida", (short) 19));
        l.add(new ItemImportaPedidoExcel("Nr. item Pedido", (short) 16));
        l.add(new ItemImportaPedidoExcel("Vlr. Desconto item Pedido", (short) 20));

        tblItensExcel.addRows(l, false);
    }

    /**
     * Builds the order header. Every spreadsheet value here comes from the one cell configured for
     * its type, so header fields are read once per workbook, not once per item row. All other
     * defaults come from the billing and financial options held in StaticObjects, and all
     * percentage fields start at zero.
     */
    private Pedido getPedido(HSSFSheet sheet) throws ExceptionService {
        Pedido ped = new Pedido();
        ped.setAgenteLoja(null);
        ped.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
        ped.setCentroEstoqueReserva(StaticObjects.getOpcoesFaturamento().getCentroEstoqueReserva());
        ped.setCondPagMut(txtParcelas.getText());
        ped.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        ped.setDataCadastro(new Date());
        // A text cell is parsed as a date string and a numeric cell is read as a date, as done in
        // getCampoExcelData. A missing cell leaves the date null.
        ped.setDataEmissao(getCampoExcelData((short)18, sheet));
        ped.setDataPrevisaoFat(getCampoExcelData((short)19, sheet));
        // Type 19 feeds both the billing forecast date and the shipping forecast date.
        ped.setDataPrevisaoSaida(getCampoExcelData((short)19, sheet));
        ped.setDestacarDesconto(StaticObjects.getOpcoesFaturamento().getDestacarDesconto());
        ped.setDestacarDespAcessoria(StaticObjects.getOpcoesFaturamento().getDestacarDespAcessoria());
        ped.setDestacarFrete(StaticObjects.getOpcoesFaturamento().getDestacarFrete());
        ped.setDestacarSeguro(StaticObjects.getOpcoesFaturamento().getDestacarSeguro());
        ped.setNaturezaOperacao(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
        ped.setNrPedidoCliente(getCampoExcelTexto((short) 5, sheet));
        ped.setNrSequencialPedido(1);
        ped.setObservacao(getCampoExcelTexto((short) 6, sheet));
        ped.setPercComissao(0d);
        ped.setPercDescFinanceiro(0d);
        ped.setPercDesconto(0d);
        ped.setPercDescontoInf(0d);
        ped.setPercDespAcessoria(0d);
        ped.setPercDespAcessoriaInf(0d);
        ped.setPercFrete(0d);
        ped.setPercFreteInf(0d);
        ped.setPercSeguro(0d);
        ped.setPercSeguroInf(0d);
        ped.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidos());
        // The representative and the transporter are looked up by the text in the cells mapped to
        // types 7 and 4.
        ped.setRepresentante(serviceRepresentanteImpl.getRepresentanteCpfCpnj(getCampoExcelTexto((short) 7, sheet)));
        ped.setTransportador(serviceTransportadorImpl.findByCNPJ(getCampoExcelTexto((short)4, sheet)));
        ped.setReservarEstoque(EnumConstOpFatResEstoquePed.getReservarEstoque(StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed()));
        ped.setTipoDataTitulo((short) 1);
        ped.setTipoDesconto((short) 1);
        ped.setTipoDespAcessInf((short) 1);
        ped.setTipoFreteInf((short) 1);
        ped.setTipoSeguroInf((short) 1);
        ped.setTipoDesconto((short) 1);
        ped.setUsuario(StaticObjects.getUsuario());
        ped.setEmpresa(StaticObjects.getLogedEmpresa());

        // When the billing options have no presence indicator, the order falls back to an
        // in-person operation outside the establishment.
        if (StaticObjects.getOpcoesFaturamento().getIndicadorPresencaConsumidor() != null) {
            ped.setIndicadorPresencaConsumidor(EnumConstNFeIndicadorPresConsumidor.valueOfCodigo(StaticObjects.getOpcoesFaturamento().getIndicadorPresencaConsumidor()).getValue());
        } else {
            ped.setIndicadorPresencaConsumidor(EnumConstNFeIndicadorPresConsumidor.OPERACAO_PRESENCIAL_FORA_ESTABELECIMENTO.getValue());
        }

        return ped;
    }

    /**
     * Creates one ItemPedido per spreadsheet row, starting at the row configured for the product
     * field (type 3). Every per-item value is read from the current row, using only the column
     * from its mapping entry. The row stored for those types is ignored.
     */
    private void setItensPedido(HSSFSheet sheet, Pedido ped) throws Exception {
        ItemImportaPedidoExcel itemProd = getItemImportaPedidoExcel((short) 3);
        int seq = 1;
        int currentLine = itemProd.getLinha();
        int maxLine;
        // With a fixed count, the loop reads exactly that many rows from the start row. For
        // example, start row 5 and count 3 read rows 5, 6 and 7.
        if (txtNrItensPedido.getInteger() > 0 ){
            maxLine = txtNrItensPedido.getInteger() + currentLine;
        } else {
            // getLastRowNum is a 0-based index, so adding 2 makes the bound one past the last
            // row's 1-based number. For example, last index 9 and start row 2 read rows 2 through
            // 10, giving 9 items.
            maxLine = sheet.getLastRowNum() + 2;
        }

        // Every row in range becomes an item; no row is skipped. A row without a known product
        // code stops the whole import with an exception.
        while (currentLine < maxLine) {
            ItemPedido item = new ItemPedido();
            item.setPedido(ped);
            item.setClassificacaoVendas(StaticObjects.getOpcoesFaturamento().getClassificacaoVendasPadrao());
            item.setFatorConversao(1.0);

            // The product must be set first, because the grade lookup, the fiscal model and the
            // unit of measure below all read it.
            item.setProduto(getProduto(sheet, currentLine));

            // These two texts come from the fixed cells configured for types 9 and 8, not from
            // currentLine. Every item therefore receives the same values.
            item.setInfoAdicionalItem(getCampoExcelTexto((short) 9, sheet));
            item.setInfoAdicionalItemAux(getCampoExcelTexto((short) 8, sheet));
            item.setDescontoItem((short) 1);
            item.setDespAcessItem((short) 1);
            item.setFreteItem((short) 1);
            item.setSeguroItem((short) 1);
            item.setTipoCondicao((short) 0);

            item.setGradeItemPedido(getGrades(currentLine, sheet, item, ped));
            // Fiscal data is cleared, then HelperPedido builds the fiscal model from the item and
            // the order. This happens only after the product and grades are in place.
            item.setItemPedidoFiscal(null);
            ((HelperPedido)Context.get(HelperPedido.class)).setModeloFiscal(item, ped);

            ItemImportaPedidoExcel it = getItemImportaPedidoExcel((short) 16);
            // An empty or missing cell yields 0 here, so the item number is then stored as the
            // text "0".
            Long nrItemPedido = getCampoExcelLong(currentLine, it.getColuna(), sheet);
            if (nrItemPedido != null ){
                item.setNrItemPedido(String.valueOf(nrItemPedido));
            }
            item.setNrSequencial(seq);
            item.setPercComissao(0d);
            item.setPercDesconto(0d);
            item.setPercDespesaAcessoria(0d);
            item.setPercFrete(0d);
            item.setPercSeguro(0d);
            // Sums the grade quantities just assigned. Because each grade receives the full cell
            // value, a quantity of 10 on a product with two grades gives a total of 20.
            item.setQuantidadeTotal(getQuantidadeTotal(item));
            item.setTipoDesconto((short) 1);
            item.setTipoDespAcessoria((short) 1);
            item.setTipoFrete((short) 1);
            item.setTipoSeguro((short) 1);
            item.setUnidadeMedida(item.getProduto().getUnidadeMedida());

            // Each monetary column is read from the item's own row; a missing row or cell becomes
            // 0.0. Where present, the matching *Inf field copies the value just read.
            it = getItemImportaPedidoExcel((short) 20);
            item.setValorDesconto(getCampoExcelDouble(currentLine, it.getColuna(), sheet) != null ? getCampoExcelDouble(currentLine, it.getColuna(), sheet).doubleValue() : 0.0d);
            item.setValorDescontoItemInf(item.getValorDesconto());

            it = getItemImportaPedidoExcel((short) 15);
            item.setValorDespesaAcessoria(getCampoExcelDouble(currentLine, it.getColuna(), sheet) != null ? getCampoExcelDouble(currentLine, it.getColuna(), sheet).doubleValue() : 0.0d);
            item.setValorDespAcessItemInf(item.getValorDespesaAcessoria());

            it = getItemImportaPedidoExcel((short) 14);
            item.setValorFrete(getCampoExcelDouble(currentLine, it.getColuna(), sheet) != null ? getCampoExcelDouble(currentLine, it.getColuna(), sheet).doubleValue() : 0.0d);
            item.setValorFreteItemInf(item.getValorFrete());

            it = getItemImportaPedidoExcel((short) 13);
            item.setValorUnitario(getCampoExcelDouble(currentLine, it.getColuna(), sheet) != null ? getCampoExcelDouble(currentLine, it.getColuna(), sheet).doubleValue() : 0.0d);

            it = getItemImportaPedidoExcel((short) 12);
            item.setValorSeguro(getCampoExcelDouble(currentLine, it.getColuna(), sheet) != null ? getCampoExcelDouble(currentLine, it.getColuna(), sheet).doubleValue() : 0.0d);
            item.setValorSeguroItemInf(item.getValorSeguro());

            it = getItemImportaPedidoExcel((short) 11);
            item.setValorTotal(getCampoExcelDouble(currentLine, it.getColuna(), sheet) != null ? getCampoExcelDouble(currentLine, it.getColuna(), sheet).doubleValue() : 0.0d);

            it = getItemImportaPedidoExcel((short) 10);
            item.setValorTotalBruto(getCampoExcelDouble(currentLine, it.getColuna(), sheet) != null ? getCampoExcelDouble(currentLine, it.getColuna(), sheet).doubleValue() : 0.0d);
            // Minimum, maximum and suggested prices are all pinned to the imported unit price.
            item.setValorMinimo(item.getValorUnitario());
            item.setValorMaximo(item.getValorUnitario());
            item.setValorSugerido(item.getValorUnitario());
            item.setTipoTabPreco(StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco());
            item.setValorTotalComImpostos(0d);
            // seq numbers the items 1, 2, 3 and so on in row order, independent of the row number.
            ped.getItemPedido().add(item);
            seq++;
            currentLine++;
        }
    }

    /**
     * Reads the single cell configured for a type. Row and column are 1-based, so row 3, column 2
     * reads POI row index 2, cell index 1, which is cell B3. A missing row or cell returns null.
     * If the cell holds a number, POI's getStringCellValue throws instead of converting it.
     */
    private String getCampoExcelTexto(short tipo, HSSFSheet sheet) throws ExceptionService {
        ItemImportaPedidoExcel item = getItemImportaPedidoExcel(tipo);
        HSSFRow row = sheet.getRow(item.getLinha() - 1);
        if (row == null) {
            return null;
        }
        HSSFCell cell = row.getCell(item.getColuna() - 1);
        if (cell == null) {
            return null;
        }
        return cell.getStringCellValue();
    }

    /**
     * Same as the per-type reader, but takes an explicit 1-based row and column. The item loop
     * uses it to walk rows.
     */
    private String getCampoExcelTexto(int line, int column, HSSFSheet sheet) throws ExceptionService {
        HSSFRow row = sheet.getRow(line - 1);
        if (row == null) {
            return null;
        }
        HSSFCell cell = row.getCell(column - 1);
        if (cell == null) {
            return null;
        }
        return cell.getStringCellValue();
    }

    /**
     * Numeric reader for a 1-based row and column; a missing row or cell gives null. In POI, an
     * existing blank cell reads as 0, and a text cell throws rather than being parsed.
     */
    private Double getCampoExcelDouble(int line, int column, HSSFSheet sheet) throws ExceptionService {
        HSSFRow row = sheet.getRow(line - 1);
        if (row == null) {
            return null;
        }
        HSSFCell cell = row.getCell(column - 1);
        if (cell == null) {
            return null;
        }
        return cell.getNumericCellValue();
    }

    /**
     * Null becomes 0, and the fraction is dropped by longValue. For example, 3.9 gives 3.
     */
    private Long getCampoExcelLong(int line, int colunm, HSSFSheet sheet) throws ExceptionService {
        Double dlr = getCampoExcelDouble(line, colunm, sheet);
        if (dlr == null){
            return 0l;
        }
        return dlr.longValue();
    }

    /**
     * Linear search of the mapping table that returns the first entry with the given code. A
     * missing code raises ExceptionService, which aborts the import and reaches the user through
     * actionPerformed.
     */
    private ItemImportaPedidoExcel getItemImportaPedidoExcel(short tipo) throws ExceptionService {
        for (Object o : tblItensExcel.getObjects()) {
            ItemImportaPedidoExcel item = (ItemImportaPedidoExcel) o;
            if (item.getTipo() == tipo) {
                return item;
            }
        }

        throw new ExceptionService("Campo com tipo " + tipo + " não informado.");
    }

    /**
     * Chooses the lookup by what the sheet provides. If either CNPJ or state registration is empty
     * or missing, it searches by CPF/CNPJ alone; otherwise it uses both values. A null result
     * becomes an exception that names both values.
     */
    private UnidadeFatCliente getCliente(HSSFSheet sheet) throws ExceptionService {
        String cnpj = getCampoExcelTexto((short) 1, sheet);
        String ie = getCampoExcelTexto((short) 2, sheet);
        UnidadeFatCliente un;
        if (cnpj == null || cnpj.isEmpty() || ie == null || ie.isEmpty()) {
            un = serviceUnidadeFatClienteImpl.findUnidadeFatByCpfCnpj(cnpj);
        } else {
            un = serviceUnidadeFatClienteImpl.getCNPJInscEst(cnpj, ie);
        }
        if (un == null) {
            throw new ExceptionService("Unidade de faturamento do cliente não encontrada " + cnpj + " IE: " + ie);
        }

        return un;
    }

    /**
     * Matches codigoAuxiliar exactly against the product cell's text in the given row. An unknown
     * code aborts the import with that code in the message.
     */
    private Produto getProduto(HSSFSheet sheet, int currentLine) throws ExceptionService {
        ItemImportaPedidoExcel it = getItemImportaPedidoExcel((short)3);
        String codAux = getCampoExcelTexto(currentLine, it.getColuna(), sheet);
        Produto p = (Produto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOProduto(), "codigoAuxiliar", codAux, 0);

        if (p == null){
            throw new ExceptionService("Produto com o código auxiliar não encontrado: " + codAux);
        }

        return p;
    }

    /**
     * Loads every grade of the item's product for the order's nature and client unit, then gives
     * each grade the quantity from the type 17 column of this row and links it back to the item. A
     * product with no grades is reported by product name.
     */
    private List<GradeItemPedido> getGrades(int line, HSSFSheet sheet, ItemPedido item, Pedido ped) throws ExceptionService {
        try{
            ItemImportaPedidoExcel it = getItemImportaPedidoExcel((short)17);
            Double qtd = getCampoExcelDouble(line, it.getColuna(), sheet);
            List<GradeItemPedido> grades = GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(item.getProduto(), new ArrayList(), false, ped.getNaturezaOperacao(), ped.getUnidadeFatCliente(), null);
            for (GradeItemPedido gr : grades) {
                gr.setQuantidade(qtd);
                gr.setItemPedido(item);
            }
            return grades;
        } catch (ProdutoSemGradesException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Produto sem grades: " + item.getProduto().getNome());
        }
    }

    /**
     * Adds up the quantities of the grades already attached to the item, so it must run after
     * getGrades has set them.
     */
    private Double getQuantidadeTotal(ItemPedido item) {
        double qtdTotal = 0;
        for (GradeItemPedido gr : item.getGradeItemPedido()) {
            qtdTotal += gr.getQuantidade();
        }
        return qtdTotal;
    }

    /**
     * Order matters here. afterShow fills the combo before display, and loadInfo applies the saved
     * mapping over the defaults built in the constructor. Because the dialog is modal, setVisible
     * blocks until it is disposed. The mapping is then saved and the order, possibly null, is
     * returned.
     */
    public static Pedido showDialog() throws FrameDependenceException {
        ImportarExcelFrame importar = new ImportarExcelFrame();
        importar.afterShow();
        importar.setModal(true);
        importar.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        importar.setLocationRelativeTo(null);
        importar.loadInfo();
        importar.setVisible(true);
        // Runs once the modal dialog has closed. Closing through dispose has already written the
        // same mapping, so the file is written again with identical content.
        importar.salvaInfo();
        return importar.pedido;
    }

    /**
     * Reads the configured cell as a date. A text cell is parsed by TDate.strToDate; any other
     * cell type goes through POI's getDateCellValue, which turns a numeric date serial into a
     * Date. A missing row or cell gives null.
     */
    private Date getCampoExcelData(short tipo, HSSFSheet sheet) throws ExceptionService {
        ItemImportaPedidoExcel item = getItemImportaPedidoExcel(tipo);
        HSSFRow row = sheet.getRow(item.getLinha() - 1);
        if (row == null) {
            return null;
        }
        HSSFCell cell = row.getCell(item.getColuna() - 1);
        if (cell == null) {
            return null;
        }
        if (cell.getCellTypeEnum().equals(CellType.STRING)) {
            return TDate.strToDate(cell.getStringCellValue());
        }
        return cell.getDateCellValue();
    }

    /**
     * Writes one item element per mapping entry, each carrying tipo, linha and coluna attributes,
     * under a mentor_export root. loadInfo reads back these exact attribute names.
     */
    private void salvaInfo() {
        try {
            File f = new File(FILE_NAME);
            Element e = new Element("mentor_export");
            for (Object o : tblItensExcel.getObjects()) {
                ItemImportaPedidoExcel e1 = (ItemImportaPedidoExcel) o;
                Element aux = new Element("item");
                aux.setAttribute("tipo", String.valueOf(e1.getTipo()));
                aux.setAttribute("linha", String.valueOf(e1.getLinha()));
                aux.setAttribute("coluna", String.valueOf(e1.getColuna()));
                e.addContent(aux);
            }
            Document doc = new Document(e);
            XMLOutputter x = new XMLOutputter();
            // try-with-resources closes the file stream even when writing fails. The IOException
            // then reaches the handler below, which shows an error.
            try (FileOutputStream out = new FileOutputStream(f)) {
                x.output(doc, out);
            }
        } catch (IOException ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao salvar o Modelo.");
        }
    }

    /**
     * Saves the mapping before the window is released, so a successful import and a normal close
     * both keep the current row and column settings.
     */
    @Override
    public void dispose() {
        salvaInfo();
        super.dispose();
    }

    /**
     * Restores rows and columns from the saved file by matching each element's tipo against the
     * table entries. Entries whose code is absent from the file keep their defaults, and file
     * elements with unknown codes are ignored. A missing file leaves the defaults untouched.
     */
    private void loadInfo() {
        try {
            File f = new File(FILE_NAME);
            if (f.exists()) {
                SAXBuilder sb = new SAXBuilder();
                // the saved model never has a DOCTYPE; refusing one blocks external entities
                sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Document d = sb.build(f);
                Element e = d.getRootElement();
                for (Object e1 : e.getChildren()) {
                    Element el = (Element) e1;
                    for (Object o : tblItensExcel.getObjects()) {
                        ItemImportaPedidoExcel ex = (ItemImportaPedidoExcel) o;
                        String attTipo = el.getAttributeValue("tipo");
                        if (ex.getTipo() == Short.valueOf(attTipo)) {
                            ex.setColuna(Integer.valueOf(el.getAttributeValue("coluna")));
                            ex.setLinha(Integer.valueOf(el.getAttributeValue("linha")));
                        }
                    }
                }

                // The entries were changed in place without a model event, so the table is
                // repainted to show the loaded values.
                tblItensExcel.repaint();
            }
        } catch (JDOMException | IOException ex) {
            logger.error(ex);
        }
    }

    /**
     * Opens the file chooser. When the user cancels and null comes back, the previously chosen
     * file and its path text are kept.
     */
    private void btnPesquisarArquivoActionPerformed() {
        file = ContatoFileChooserUtilities.getFileToLoad();
        if (file != null) {
            txtArquivo.setText(file.getAbsolutePath());
        }
    }

    private Short getContribuinteEstado(UnidadeFatCliente unidade) {
        return ((HelperUnidadeFatCliente)Context.get(HelperUnidadeFatCliente.class)).build(unidade).getContribuinteEstado();
    }

    //<editor-fold defaultstate="collapsed" desc="Variables">//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnImportar;
    private contato.swing.ContatoButton btnPesquisarArquivo;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbCondicoesPagamento;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblItensExcel;
    private contato.swing.ContatoTextField txtArquivo;
    private contato.swing.ContatoIntegerTextField txtNrItensPedido;
    private contato.swing.ContatoTextField txtParcelas;
    // End of variables declaration//GEN-END:variables
}
