/*
 * Swing editor for a stock-center transfer record. It lays out header fields, origin and
 * destination search panels, and tabs for items, pre-events, packaging, linked documents and
 * notes, and it copies a TransferenciaCentroEstoque to and from those widgets. Item rows live in
 * an embedded ItemTransferenciaEstoqueFrame, and this panel keeps that subpanel supplied with the
 * current origin, destination and transfer date through the entity listener, the date focus
 * handler, newAction and clearScreen. Scanning a barcode in the pre-event or packaging field looks
 * the code up and appends generated transfer items, each with one grade line, to the items table
 * and to the matching pre-event or packaging table. On save, screenToCurrentObject rebuilds a
 * fresh object and points items, grades, pre-events and packaging rows at it; confirmAction then
 * checks the user's permission before passing the object to the transfer service.
 */
package mentor.gui.frame.estoque.transferenciaestoque;

import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PreEventoOsLinhaProducao;
import com.touchcomp.basementor.model.vo.PreFaturamentoNF;
import com.touchcomp.basementor.model.vo.TransFerenciaCCPreEvento;
import com.touchcomp.basementor.model.vo.TransfCentroEstoqueItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementor.model.vo.WmsEntradaEstoque;
import com.touchcomp.basementor.model.vo.WmsSaidaEstoque;
import com.touchcomp.basementorexceptions.exceptions.impl.permissao.ExceptionNaoPermitido;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.transferenciacentroestoque.HelperTransferenciaCentroEstoque;
import com.touchcomp.basementorservice.service.impl.transferenciacentroestoque.ServiceTransferenciaCentroEstoqueImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.transferenciacentroestoque.ValidTransferenciaCentroEstoque;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.transferenciaestoque.model.EmbalagemProducaoTransfCCColumModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.EmbalagemProducaoTransfCCTableModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.PreEventoTransfCCColumnModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.PreEventoTransfCCTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.transferenciaestoque.GradeItemTransfEstSaldoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class TransferenciaEstoqueFrame extends BasePanel implements EntityChangedListener {

   /**
    * Last-update stamp of the loaded record. It is not shown on screen, so it is held here between
    * currentObjectToScreen and screenToCurrentObject and written back unchanged.
    */
   private Timestamp dataAtualizacao;
   /**
    * Embedded editor that holds the transfer item rows. It is created in initFields, and it
    * receives the origin, destination and date as they change on this panel.
    */
   private ItemTransferenciaEstoqueFrame pnlItemTransfEstFrame;

   protected TLogger logger = TLogger.get(this.getClass());

   /**
    * WMS links captured from the last loaded record. screenToCurrentObject writes these onto the
    * rebuilt object after it reads the WMS search panels, and clearScreen resets both to null.
    */
   private WmsEntradaEstoque wmsEntradaEstoque;
   private WmsSaidaEstoque wmsSaidaEstoque;
   private ContatoLabel contatoLabel1;
   private ContatoLabel contatoLabel2;
   private ContatoPanel contatoPanel1;
   private ContatoPanel contatoPanel2;
   private ContatoPanel contatoPanel3;
   private ContatoPanel contatoPanel4;
   private ContatoTabbedPane contatoTabbedPane1;
   private JScrollPane jScrollPane1;
   private JScrollPane jScrollPane3;
   private JScrollPane jScrollPane4;
   private ContatoLabel lblCodEmbalagem;
   private ContatoLabel lblCodEmbalagem1;
   private ContatoLabel lblItensEmbalagens;
   private ContatoLabel lblItensEmbalagens1;
   private SearchEntityFrame pnlAtendimentoPedAlmox;
   private SearchEntityFrame pnlCentroDestino;
   private SearchEntityFrame pnlCentroOrigem;
   private SearchEntityFrame pnlEmbalagemProducaoOS;
   private ContatoPanel pnlEmbalagens;
   private ContatoPanel pnlObservacao;
   private SearchEntityFrame pnlPedido;
   private SearchEntityFrame pnlPreFaturamentoNF;
   private SearchEntityFrame pnlWmsEntrada;
   private SearchEntityFrame pnlWmsSaida;
   private ContatoScrollPane scroolItens;
   private ContatoTable tblItensEmbalagens;
   private ContatoTable tblItensPreEventos;
   private ContatoTextField txtCodigoEmbalagem;
   private ContatoTextField txtCodigoPreEvento;
   private DataCadastroTextField txtDataCadastro;
   private ContatoDateTextField txtDataTransferencia;
   private EmpresaTextField txtEmpresa;
   private IdentificadorTextField txtIdentificador;
   private ContatoTextArea txtObservacao;

   /**
    * Construction order matters. initFields sets the items subpanel and the search DAOs on widgets
    * that initComponents built, and initTable then replaces the placeholder table models set
    * during layout.
    */
   public TransferenciaEstoqueFrame() {
      initComponents();
      initFields();
      initTable();
   }

   private void initComponents() {

      txtDataCadastro = new DataCadastroTextField();
      txtEmpresa = new EmpresaTextField();
      txtIdentificador = new IdentificadorTextField();
      contatoLabel1 = new ContatoLabel();
      contatoLabel2 = new ContatoLabel();
      contatoPanel1 = new ContatoPanel();
      pnlCentroOrigem = new SearchEntityFrame();
      txtDataTransferencia = new ContatoDateTextField();
      contatoPanel2 = new ContatoPanel();
      pnlCentroDestino = new SearchEntityFrame();
      contatoTabbedPane1 =  new ContatoTabbedPane();
      scroolItens = new ContatoScrollPane();
      contatoPanel4 = new ContatoPanel();
      jScrollPane4 = new JScrollPane();
      tblItensPreEventos = new ContatoTable();
      lblItensEmbalagens1 = new ContatoLabel();
      txtCodigoPreEvento = new ContatoTextField();
      lblCodEmbalagem1 = new ContatoLabel();
      pnlEmbalagens = new ContatoPanel();
      txtCodigoEmbalagem = new ContatoTextField();
      jScrollPane3 = new JScrollPane();
      tblItensEmbalagens = new ContatoTable();
      lblCodEmbalagem = new ContatoLabel();
      lblItensEmbalagens = new ContatoLabel();
      contatoPanel3 = new ContatoPanel();
      pnlPedido = new SearchEntityFrame();
      pnlAtendimentoPedAlmox = new SearchEntityFrame();
      pnlPreFaturamentoNF = new SearchEntityFrame();
      pnlEmbalagemProducaoOS = new SearchEntityFrame();
      pnlWmsEntrada = new SearchEntityFrame();
      pnlWmsSaida = new SearchEntityFrame();
      pnlObservacao = new ContatoPanel();
      jScrollPane1 = new JScrollPane();
      txtObservacao = new ContatoTextArea();

      // Identifier, registration date and company share grid row 1, and the transfer date label
      // and field take rows 2 and 3. The origin and destination panels span three columns on rows
      // 4 and 5, and the tab pane starts at row 6.
      setLayout(new GridBagLayout());

      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
      gridBagConstraints.insets = new Insets(0, 33, 3, 3);
      add(txtDataCadastro, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 0, 3, 0);
      add(txtEmpresa, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 3, 0);
      add(txtIdentificador, gridBagConstraints);

      contatoLabel1.setText("Identificador");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      add(contatoLabel1, gridBagConstraints);

      contatoLabel2.setText("Data Transfer\u00eancia");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      add(contatoLabel2, gridBagConstraints);

      contatoPanel1.setBorder(BorderFactory.createTitledBorder("Centro de estoque Origem"));
      contatoPanel1.add(pnlCentroOrigem, new GridBagConstraints());

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 3, 0);
      add(contatoPanel1, gridBagConstraints);

      // Leaving the date field pushes the typed date into the items subpanel, so its movement date
      // follows the header.
      txtDataTransferencia.addFocusListener(new java.awt.event.FocusAdapter() {

         @Override
         public void focusLost(java.awt.event.FocusEvent evt) {
            txtDataTransferenciaFocusLost(evt);
         }
      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      add(txtDataTransferencia, gridBagConstraints);
      contatoPanel2.setBorder(BorderFactory.createTitledBorder("Centro de estoque Destino"));
      contatoPanel2.add(pnlCentroDestino, new GridBagConstraints());

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 4, 0, 0);
      add(contatoPanel2, gridBagConstraints);

      contatoTabbedPane1.addTab("Itens", scroolItens);

      jScrollPane4.setMinimumSize(new Dimension(750, 437));
      jScrollPane4.setPreferredSize(new Dimension(750, 437));

      // Placeholder empty model. initTable replaces it with the pre-event table and column models.
      tblItensPreEventos.setModel(new DefaultTableModel(
              new Object [][]{
                 {},
                 {},
                 {},
                 {}},
         new String[]{

         }));
      jScrollPane4.setViewportView(tblItensPreEventos);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 10.0;
   gridBagConstraints.insets = new Insets(0, 5, 0, 0);
   contatoPanel4.add(jScrollPane4, gridBagConstraints);

   lblItensEmbalagens1.setText("Pre Eventos");
   gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.gridx = 0;
   gridBagConstraints.gridy = 3;
   gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
   gridBagConstraints.insets = new Insets(6, 5, 0, 0);
   contatoPanel4.add(lblItensEmbalagens1, gridBagConstraints);

   txtCodigoPreEvento.setToolTipText("C\u00f3digo do Item");
   txtCodigoPreEvento.setFont(new Font("Tahoma", 0, 22));
   txtCodigoPreEvento.setMinimumSize(new Dimension(250, 40));
   txtCodigoPreEvento.setPreferredSize(new Dimension(250, 40));
   txtCodigoPreEvento.setDocument(new FixedLengthDocument(13));
   txtCodigoPreEvento.addFocusListener(new java.awt.event.FocusAdapter() {

      @Override
      public void focusLost(java.awt.event.FocusEvent evt) {
         txtCodigoPreEventoFocusLost(evt);
      }
   });
	   // Enter in the pre-event field runs the same lookup as leaving it. See
	   // txtCodigoBarrasKeyPressedInternal.
	   txtCodigoPreEvento.addKeyListener(new java.awt.event.KeyAdapter() {

		   @Override
		   public void keyPressed(java.awt.event.KeyEvent evt) {
			   txtCodigoPreEventoKeyPressed(evt);
		   }

	   });
   gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.gridx = 0;
   gridBagConstraints.gridy = 1;
   gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
   gridBagConstraints.insets = new Insets(0, 5, 0, 0);
   contatoPanel4.add(txtCodigoPreEvento, gridBagConstraints);

   lblCodEmbalagem1.setText("C\u00f3digo de barras Pre Evento");

   gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
   gridBagConstraints.insets = new Insets(5, 5, 0, 0);
   contatoPanel4.add(lblCodEmbalagem1, gridBagConstraints);

   contatoTabbedPane1.addTab("Pre Eventos", contatoPanel4);

   txtCodigoEmbalagem.setToolTipText("C\u00f3digo do Item");
   txtCodigoEmbalagem.setFont(new Font("Tahoma", 0, 22));
   txtCodigoEmbalagem.setMinimumSize(new Dimension(250, 40));
   txtCodigoEmbalagem.setPreferredSize(new Dimension(250, 40));
   txtCodigoEmbalagem.setDocument(new FixedLengthDocument(13));
   txtCodigoEmbalagem.addFocusListener(new java.awt.event.FocusAdapter() {

      @Override
      public void focusLost(java.awt.event.FocusEvent evt) {
         txtCodigoEmbalagemFocusLost(evt);
      }
   });
	   // Enter in the packaging field is routed to txtCodigoKeyPressedInternal, which acts only on
	   // VK_ENTER.
	   txtCodigoEmbalagem.addKeyListener(new java.awt.event.KeyAdapter() {

		   @Override
		   public void keyPressed(java.awt.event.KeyEvent evt) {
			   txtCodigoEmbalagemKeyPressed(evt);
		   }

	   });
   gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.gridx = 0;
   gridBagConstraints.gridy = 1;
   gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
   gridBagConstraints.insets = new Insets(0, 5, 0, 0);
   pnlEmbalagens.add(txtCodigoEmbalagem, gridBagConstraints);

   jScrollPane3.setMinimumSize(new Dimension(750, 437));
   jScrollPane3.setPreferredSize(new Dimension(750, 437));

   // Placeholder empty model. initTable replaces it with the packaging table and column models.
   tblItensEmbalagens.setModel(new DefaultTableModel(
           new Object [][]{
              {},
              {},
              {},
              {}
         },
      new String[]{

        }));
   jScrollPane3.setViewportView(tblItensEmbalagens);

   gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.gridx = 0;
   gridBagConstraints.gridy = 4;
   gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
   gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
   gridBagConstraints.weightx = 1.0;
   gridBagConstraints.weighty = 10.0;
   gridBagConstraints.insets = new Insets(0, 5, 0, 0);
   pnlEmbalagens.add(jScrollPane3, gridBagConstraints);

   lblCodEmbalagem.setText("C\u00f3digo de barras da Embalagem");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      pnlEmbalagens.add(lblCodEmbalagem, gridBagConstraints);
      lblItensEmbalagens.setText("Itens Embalagens Produ\u00e7\u00e3o");

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(6, 5, 0, 0);
      pnlEmbalagens.add(lblItensEmbalagens, gridBagConstraints);

      contatoTabbedPane1.addTab("Embalagens", pnlEmbalagens);

      // The linked documents on the Outros tab are display-only, because initFields marks these
      // search panels read-only.
      pnlPedido.setBorder(BorderFactory.createTitledBorder("Pedido Clientes"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      contatoPanel3.add(pnlPedido, gridBagConstraints);

      pnlAtendimentoPedAlmox.setBorder(BorderFactory.createTitledBorder("Atendimento Pedido Almoxarifado"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      contatoPanel3.add(pnlAtendimentoPedAlmox, gridBagConstraints);

      pnlPreFaturamentoNF.setBorder(BorderFactory.createTitledBorder("Pre Faturamento NF"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      contatoPanel3.add(pnlPreFaturamentoNF, gridBagConstraints);

      pnlEmbalagemProducaoOS.setBorder(BorderFactory.createTitledBorder("Embalagem Producao OS"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.weighty = 0.1;
      contatoPanel3.add(pnlEmbalagemProducaoOS, gridBagConstraints);

      pnlWmsEntrada.setBorder(BorderFactory.createTitledBorder("WMS Saida Estoque"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      contatoPanel3.add(pnlWmsEntrada, gridBagConstraints);

      pnlWmsSaida.setBorder(BorderFactory.createTitledBorder("WMS Saida Estoque"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      contatoPanel3.add(pnlWmsSaida, gridBagConstraints);

      contatoTabbedPane1.addTab("Outros", contatoPanel3);

      txtObservacao.setColumns(20);
      txtObservacao.setRows(5);
      jScrollPane1.setViewportView(txtObservacao);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      pnlObservacao.add(jScrollPane1, gridBagConstraints);

      contatoTabbedPane1.addTab("Observa\u00e7\u00e3o", pnlObservacao);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.gridheight = 5;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.weighty = 0.1;
      gridBagConstraints.insets = new Insets(0, 4, 0, 0);
      add(contatoTabbedPane1, gridBagConstraints);
   }

   /**
    * Keeps the subpanel's movement date in step with the header field each time the field loses
    * focus.
    */
   private void txtDataTransferenciaFocusLost(FocusEvent evt) {
      pnlItemTransfEstFrame.setDatamovimento(txtDataTransferencia.getCurrentDate());
   }

   /**
    * The packaging lookup itself runs in findLeituraCodigoBarras once Enter is detected.
    */
   private void txtCodigoEmbalagemKeyPressed(KeyEvent evt) {

	   txtCodigoKeyPressedInternal( evt );

   }

   /**
    * Leaving the packaging field runs the same scan as Enter. After a successful packaging lookup
    * the field has been cleared, so the length check in findLeituraCodigoBarras stops a second
    * lookup on the next focus change.
    */
   private void txtCodigoEmbalagemFocusLost(FocusEvent evt) {
	   findLeituraCodigoBarras();
   }

		/**
		 * Leaving the pre-event field runs the same scan as Enter. A processed code has been
		 * cleared by then, so nothing repeats.
		 */
		private void txtCodigoPreEventoFocusLost(FocusEvent evt) {
			findLeituraCodigoBarrasPreEvento();
		}

		private void txtCodigoPreEventoKeyPressed(KeyEvent evt) {
			txtCodigoBarrasKeyPressedInternal(evt);
		}

	/**
	 * Copies a loaded transfer into the widgets and does nothing when no object is current. It
	 * also primes the items subpanel and the pre-event and packaging tables, which the duplicate
	 * checks later read.
	 */
	@Override
   public void currentObjectToScreen() {

      TransferenciaCentroEstoque vo = (TransferenciaCentroEstoque) currentObject;

      if (vo != null) {
         this.txtIdentificador.setLong(vo.getIdentificador());
         this.txtDataCadastro.setCurrentDate(vo.getDataCadastro());
         this.txtDataTransferencia.setCurrentDate(vo.getDataTransferencia());
         this.txtEmpresa.setEmpresa(vo.getEmpresa());
         this.dataAtualizacao = vo.getDataAtualizacao();
         pnlCentroOrigem.setCurrentObject(vo.getOrigem());
         pnlCentroOrigem.currentObjectToScreen();
         pnlCentroDestino.setCurrentObject(vo.getDestino());
         pnlCentroDestino.currentObjectToScreen();
         // The subpanel gets the item list and moves to its first entry. It then gets the origin
         // center and transfer date, the same context that objectChanged and the date handler
         // maintain while the user edits.
         pnlItemTransfEstFrame.setList(vo.getItemTransfCentroEstoque());
         pnlItemTransfEstFrame.first();
         pnlItemTransfEstFrame.setCentroEstoque(vo.getOrigem());
         pnlItemTransfEstFrame.setDatamovimento(vo.getDataTransferencia());
         pnlPedido.setCurrentObject(vo.getPedido());
         pnlPedido.currentObjectToScreen();
         pnlAtendimentoPedAlmox.setCurrentObject(vo.getAtendPedidoAlmox());
         pnlAtendimentoPedAlmox.currentObjectToScreen();
			pnlPreFaturamentoNF.setAndShowCurrentObject(vo.getPreFaturamentoNF());
			pnlWmsSaida.setAndShowCurrentObject(vo.getWmsSaidaEstoque());
			pnlWmsEntrada.setAndShowCurrentObject(vo.getWmsEntradaEstoque());
         // The packaging search panel shows the packaging that owns the linked packaging item. It
         // is left untouched when the record has no such item.
         if (vo.getItemEmbalagemProdOS() != null) {
            pnlEmbalagemProducaoOS.setCurrentObject(vo.getItemEmbalagemProdOS().getEmbalagemProducaoOS());
            pnlEmbalagemProducaoOS.currentObjectToScreen();
         }
         txtObservacao.setText(vo.getObservacao());

	      // Rows come straight from the record, so existenciaPreEvento and findItensEmbalagem also
	      // treat the loaded pre-events and packagings as already added.
	      tblItensPreEventos.addRows( vo.getPreEventos(), false );
	      tblItensEmbalagens.addRows( vo.getItemEmbalagemProducao(), false );

	      // Remembered so that screenToCurrentObject can put these same links back on the rebuilt
	      // object.
	      wmsEntradaEstoque = vo.getWmsEntradaEstoque();
	      wmsSaidaEstoque = vo.getWmsSaidaEstoque();
      }
   }

   /**
    * Builds a new transfer object from the screen instead of editing the loaded one. Because of
    * that, each child collection below has its parent reference reset to this new instance.
    */
   @Override
   public void screenToCurrentObject() {
      TransferenciaCentroEstoque vo = new TransferenciaCentroEstoque();

      vo.setIdentificador(this.txtIdentificador.getLong());
      vo.setDataAtualizacao(this.dataAtualizacao);
      vo.setDataCadastro(this.txtDataCadastro.getCurrentDate());
      vo.setDataTransferencia(this.txtDataTransferencia.getCurrentDate());
      vo.setEmpresa(this.txtEmpresa.getEmpresa());
      // getItemTransfEstoque stamps each grade line with this object's transfer date and company.
      // Those two must therefore be set before this call, as they are just above.
      vo.setItemTransfCentroEstoque(this.getItemTransfEstoque(vo));

      vo.setOrigem((CentroEstoque) pnlCentroOrigem.getCurrentObject());

	   // Each pre-event and packaging row is pointed at the new parent rather than at whatever
	   // instance it referenced before.
	   vo.setPreEventos( tblItensPreEventos.getObjects() );
	   for(TransFerenciaCCPreEvento preEvento: vo.getPreEventos() ) {
			preEvento.setTransferenciaCentroEstoque( vo );
		}

	   vo.setItemEmbalagemProducao( tblItensEmbalagens.getObjects() );
	   for(TransfCentroEstoqueItemEmbalagemProducao embalagensProducao: vo.getItemEmbalagemProducao() ) {
		   embalagensProducao.setTransferenciaCentroEstoque( vo );
		}

      // If the origin panel is empty but items exist, the first item's origin is used. With no
      // items, or an empty list, the origin stays null.
      if ((vo.getOrigem() == null) && (vo.getItemTransfCentroEstoque() != null) && !vo.getItemTransfCentroEstoque().isEmpty()) {
         vo.setOrigem(((ItemTransfCentroEstoque) vo.getItemTransfCentroEstoque().get(0)).getOrigem());
      }

      vo.setDestino((CentroEstoque) pnlCentroDestino.getCurrentObject());

      // Destination uses the same fallback: the first item's destination when the panel is empty
      // and items exist.
      if ((vo.getDestino() == null) && (vo.getItemTransfCentroEstoque() != null) && !vo.getItemTransfCentroEstoque().isEmpty()) {
         vo.setDestino(((ItemTransfCentroEstoque) vo.getItemTransfCentroEstoque().get(0)).getDestino());
      }

      // These panels are read-only on this screen, so this copies back whatever the loaded record
      // showed.
      vo.setPedido((Pedido) pnlPedido.getCurrentObject());
      vo.setAtendPedidoAlmox((AtendPedidoAlmox) pnlAtendimentoPedAlmox.getCurrentObject());
      vo.setPreFaturamentoNF( (PreFaturamentoNF) pnlPreFaturamentoNF.getCurrentObject());
      vo.setWmsEntradaEstoque( (WmsEntradaEstoque) pnlWmsEntrada.getCurrentObject() );
      vo.setWmsSaidaEstoque( (WmsSaidaEstoque) pnlWmsSaida.getCurrentObject() );
      vo.setObservacao(txtObservacao.getText());

      // Overwrites the WMS values just read from the panels with the ones remembered at load time.
      // After clearScreen both are null, so a new transfer saves with no WMS links.
      vo.setWmsEntradaEstoque( wmsEntradaEstoque );
      vo.setWmsSaidaEstoque( wmsSaidaEstoque );

      this.currentObject = vo;

   }

   /**
    * Initializes the transfer and then, for each item, the item itself, its product and its grade
    * list through the same DAO call, so the screen can read them afterwards.
    */
   @Override
   public void initializeObject(Object o) {
      TransferenciaCentroEstoque r = (TransferenciaCentroEstoque) o;
      initializeObject(getDAO(), o, 1);

      for (Object ob : r.getItemTransfCentroEstoque()) {
         ItemTransfCentroEstoque ir = (ItemTransfCentroEstoque) ob;
         initializeObject(getDAO(), ir, 1);
         initializeObject(getDAO(), ir.getProduto(), 1);
         initializeObject(getDAO(), ir.getGradeItemTransCentroEst(), 1);
      }
   }

	@Override
   public CoreBaseDAO getDAO() {
      return DAOFactory.getInstance().getDAOTransferenciaEstoque();
   }

   @Override
   public void getFirstFocus() {
      this.txtDataTransferencia.requestFocus();
   }

   /**
    * Forwards afterShow to the items subpanel after the base panel's own afterShow has run.
    */
   @Override
   public void afterShow() throws FrameDependenceException {
      super.afterShow();
      pnlItemTransfEstFrame.afterShow();
   }

   /**
    * Walks the subpanel's items and sets each one's parent to vo. It gives every grade line the
    * transfer date, the company and its owning item, then returns the subpanel's list.
    */
   private List<ItemTransfCentroEstoque> getItemTransfEstoque(TransferenciaCentroEstoque vo) {
      for (Object o : pnlItemTransfEstFrame.getList()) {
         ItemTransfCentroEstoque i = (ItemTransfCentroEstoque) o;
         i.setTransfCentroEstoque(vo);
         for (GradeItemTransfCentroEstoque g : i.getGradeItemTransCentroEst()) {
            g.setDataTransferencia(vo.getDataTransferencia());
            g.setEmpresa(vo.getEmpresa());
            g.setItemTransfCentroEst(i);
         }
      }
      return pnlItemTransfEstFrame.getList();
   }

   /**
    * Validation is delegated to the transfer validator bean, and isValidBefore reports its
    * outcome.
    */
   @Override
   public boolean isValidBeforeSave() {
      return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidTransferenciaCentroEstoque.class));
   }

   /**
    * A new record starts dated today. The subpanel receives the same date at once instead of
    * waiting for the date field to lose focus.
    */
   @Override
   public void newAction() throws ExceptionService{
      this.txtDataTransferencia.setCurrentDate(new Date());
      pnlItemTransfEstFrame.setDatamovimento(txtDataTransferencia.getCurrentDate());
   }

   /**
    * After the base clear, resets the subpanel's origin, destination and date and drops the
    * remembered WMS links, so they do not carry into the next record.
    */
   @Override
   public void clearScreen() {

	   super.clearScreen();
	   pnlItemTransfEstFrame.setCentroEstoque(null);
	   pnlItemTransfEstFrame.setDestino(null);
	   pnlItemTransfEstFrame.setDatamovimento(null);
   	wmsEntradaEstoque = null;
   	wmsSaidaEstoque = null;

   }

   /**
    * Listener for the two center search panels registered in initFields. A new origin goes to the
    * subpanel as both its stock center and its origin, a new destination only as its destination,
    * and any other source is ignored.
    */
   @Override
   public void objectChanged(Object change, Object source) {
      if (source.equals(pnlCentroOrigem)) {
         this.pnlItemTransfEstFrame.setCentroEstoque((CentroEstoque) change);
         this.pnlItemTransfEstFrame.setOrigem((CentroEstoque) change);
      } else if (source.equals(pnlCentroDestino)) {
         this.pnlItemTransfEstFrame.setDestino((CentroEstoque) change);
      }
   }

   /**
    * Find-change events from the search panels need no handling here.
    */
   @Override
   public void objectFindChanged(Object change, Object source) {
   }

   /**
    * Save path: verificaPermissaoUsuario checks permission and then runs the base confirm. Only
    * when both complete is the current object saved by the transfer service, and the instance it
    * returns becomes the current object.
    */
   @Override
   public void confirmAction() throws ExceptionService{
      try {
         verificaPermissaoUsuario();
         this.currentObject = ((ServiceTransferenciaCentroEstoqueImpl) Context.get(ServiceTransferenciaCentroEstoqueImpl.class)).saveOrUpdate((TransferenciaCentroEstoque) currentObject);
      } catch (ExceptionService e) {
         throw e;
      }
   }

   /**
    * Builds the helper around the current transfer and asks whether the logged-in user may move
    * stock in its centers, given the current stock options. A false answer stops the save with an
    * error, and a true one continues into the base confirmAction.
    */
   private void verificaPermissaoUsuario() throws ExceptionService {
      try {

         TransferenciaCentroEstoque vo = (TransferenciaCentroEstoque) this.currentObject;
         HelperTransferenciaCentroEstoque helper = (HelperTransferenciaCentroEstoque) ConfApplicationContext.
                 getBean(HelperTransferenciaCentroEstoque.class);
         Boolean allowed = helper.build(vo).verificaPermissaoUsuario(StaticObjects.getOpcoesEstoque(true), StaticObjects.getUsuario());

         if (!allowed) {
            throw new ExceptionService("Usuário não possui permissão para movimentação neste centro de estoque");
         } else {
            super.confirmAction();
         }


      } catch (ExceptionNaoPermitido e) {
         // A permission refusal is rethrown as ExceptionService carrying the original exception's
         // text, so callers of confirmAction deal with a single exception type.
         throw new ExceptionService(e.toString());
      } catch (ExceptionService e) {
         throw e;
      }
   }

   @Override
   public void cloneObject() throws Exception {
      super.cloneObject();
   }

   /**
    * Puts the items subpanel in the Itens tab's scroll pane and sets the DAO behind each search
    * panel. It also subscribes to origin and destination changes and marks the linked-document
    * panels read-only.
    */
   private void initFields() {

      pnlItemTransfEstFrame = new ItemTransferenciaEstoqueFrame();
      scroolItens.setViewportView(pnlItemTransfEstFrame);

      pnlCentroDestino.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
      pnlAtendimentoPedAlmox.setBaseDAO(DAOFactory.getInstance().getDAOAtendimentoPedidoAlmoxarifado());
      pnlCentroDestino.setCurrentState(2);
      // This panel listens to both center panels, and objectChanged tells them apart by source.
      pnlCentroDestino.addEntityChangedListener(this);

      pnlCentroOrigem.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
      pnlCentroOrigem.setCurrentState(2);
      pnlCentroOrigem.addEntityChangedListener(this);

      pnlPedido.setReadOnly();
      pnlPedido.setBaseDAO(DAOFactory.getInstance().getPedidoDAO());

      pnlPreFaturamentoNF.setBaseDAO( DAOFactory.getInstance().getDAOPreFaturamentoNF() );
      pnlPreFaturamentoNF.setReadOnly();
      pnlEmbalagemProducaoOS.setBaseDAO( DAOFactory.getInstance().getDAOEmbalagemProducaoOS() );
      pnlEmbalagemProducaoOS.setReadOnly();
      pnlAtendimentoPedAlmox.setReadOnly();
	   pnlWmsSaida.setReadOnly();
	   pnlWmsEntrada.setReadOnly();
      txtObservacao.setDocument(new FixedLengthDocument(5000));

	   txtCodigoEmbalagem.setColuns( 20 );

   }

   /**
    * Installs the real table models, each starting from an empty list, and makes both tables
    * editable. The scan methods and currentObjectToScreen add rows to these models.
    */
   private void initTable() {

   	tblItensEmbalagens.setModel( new EmbalagemProducaoTransfCCTableModel( new ArrayList() ) );
   	tblItensEmbalagens.setColumnModel( new EmbalagemProducaoTransfCCColumModel() );
	   tblItensEmbalagens.setReadWrite();

	   tblItensPreEventos.setModel( new PreEventoTransfCCTableModel( new ArrayList() ) );
	   tblItensPreEventos.setColumnModel( new PreEventoTransfCCColumnModel() );
	   tblItensPreEventos.setReadWrite();

   }

   /**
    * Transfers linked to a customer order are refused with an error. Any other transfer goes to
    * the base delete.
    */
   @Override
   public void deleteAction() throws ExceptionService{
      TransferenciaCentroEstoque vo = (TransferenciaCentroEstoque) currentObject;

      if (vo.getPedido() != null){
         throw new ExceptionService("Transferência realizada via reserva de pedidos.");
      }

      super.deleteAction();
   }

	/**
	 * Packaging scan. It first requires origin, destination and date; a missing one shows an
	 * error, focuses that field and stops. It then looks up the packaging by the trimmed barcode
	 * and turns each of its items into a transfer item.
	 */
	private void findEmbalagens() {

		CentroEstoque origem = (CentroEstoque) pnlCentroOrigem.getCurrentObject();
		if ( origem == null ) {
			DialogsHelper.showError( "Campo Centro de Estoque Origem é Obrigatório." );
			pnlCentroOrigem.requestFocus();
			return;
		}

		CentroEstoque destino = (CentroEstoque) pnlCentroDestino.getCurrentObject();
		if ( destino == null ) {
			DialogsHelper.showError( "Campo Centro de Estoque Destino é Obrigatório." );
			pnlCentroDestino.requestFocus();
			return;
		}

		Date dataTransferencia = txtDataTransferencia.getCurrentDate();
		if ( dataTransferencia == null ) {
			DialogsHelper.showError( "Data da Transferência é Obrigatório." );
			txtDataTransferencia.requestFocus();
			return;
		}

		// A blank field does nothing; the text is trimmed before the length check.
		String codBarras = txtCodigoEmbalagem.getText().trim();
		if ( (codBarras != null) && (codBarras.trim().length() > 0) ) {

			try {

				// A lookup error has already been shown by findCodigoBarrasEmbProducao and comes
				// back as null. In that case the list stays empty and no items are created.
				EmbalagemProducao embalagem = findCodigoBarrasEmbProducao(codBarras);
				List<ItemEmbalagemProducao> itens = new ArrayList<ItemEmbalagemProducao>();

				if ( embalagem != null ) {
					// Throws when this packaging was already added; the catch below turns that
					// into an error message.
					itens = findItensEmbalagem( embalagem );
				}

				// A null or empty list, from an unknown code or a packaging without items, adds
				// nothing, but the field is still cleared.
				if ( (itens != null) && (itens.size() > 0) ) {
					criarItensTransferencia( itens, origem, destino, dataTransferencia );
				}

				// Reached only when nothing threw. On an error the scanned code stays in the field
				// for the user to see.
				txtCodigoEmbalagem.clear();
				txtCodigoEmbalagem.requestFocus();

			}
			catch ( ExceptionService ex ) {
				// NotFoundLotesException comes from the lot lookup in criaGradeItemTrans. Items
				// added before it was thrown stay in the tables: with three packaging items and no
				// lot for the third, the first two remain.
				logger.error( ex.getClass(), ex );
				DialogsHelper.showError( ex.getMessage() );
			}
			catch ( NotFoundLotesException ex ) {
				logger.error( ex.getClass(), ex );
				DialogsHelper.showError( ex.getMessage() );
			}
		}
	}

	/**
	 * Pre-event scan. It applies the same three required checks as findEmbalagens and then finds
	 * one pre-event by barcode. Unless that pre-event is already listed, it adds one transfer item
	 * with one grade line to the items table and records the pre-event in its own table.
	 */
	private void findPreEventoOsLinha() {

		CentroEstoque origem = (CentroEstoque) pnlCentroOrigem.getCurrentObject();
		if ( origem == null ) {
			DialogsHelper.showError( "Campo Centro de Estoque Origem é Obrigatório." );
			pnlCentroOrigem.requestFocus();
			return;
		}

		CentroEstoque destino = (CentroEstoque) pnlCentroDestino.getCurrentObject();
		if ( destino == null ) {
			DialogsHelper.showError( "Campo Centro de Estoque Destino é Obrigatório." );
			pnlCentroDestino.requestFocus();
			return;
		}

		Date dataTransferencia = txtDataTransferencia.getCurrentDate();
		if ( dataTransferencia == null ) {
			DialogsHelper.showError( "Data da Transferência é Obrigatório." );
			txtDataTransferencia.requestFocus();
			return;
		}

		// Reads the pre-event field only, whichever field triggered the scan. A blank field skips
		// the lookup silently.
		String codBarras = txtCodigoPreEvento.getText().trim();
		if ( (codBarras != null) && (codBarras.trim().length() > 0) ) {

			try {

				// Null when nothing matched or the lookup failed. Either way the code below just
				// clears the field.
				PreEventoOsLinhaProducao preEvento = findCodigoBarrasPreEventoOsLinhaProducao( codBarras );

				if ( preEvento != null ) {
					// Duplicates are found by equals against the pre-event rows already in the
					// table, including rows loaded with the record.
					if(!existenciaPreEvento(preEvento)) {
						ItemTransfCentroEstoque itemTrans = new ItemTransfCentroEstoque();
						itemTrans.setOrigem( origem );
						itemTrans.setDestino( destino );
						itemTrans.setProduto( preEvento.getProduto() );
						// The item total is the pre-event's full quantity, and its single grade
						// line carries the same value.
						itemTrans.setQuantidadeTotal( preEvento.getQuantidade() );

						// The lot lookup may throw NotFoundLotesException. It runs before any
						// addRow, so a failure leaves both tables unchanged.
						GradeItemTransfCentroEstoque gradeItem = criaGradeItemTransPreEvento( preEvento, origem, dataTransferencia );
						gradeItem.setItemTransfCentroEst( itemTrans );
						gradeItem.setOrigem( itemTrans.getOrigem() );
						gradeItem.setDestino( itemTrans.getDestino() );
						itemTrans.getGradeItemTransCentroEst().add( gradeItem );

						pnlItemTransfEstFrame.getTblItens().addRow( itemTrans );
						tblItensPreEventos.addRow(new TransFerenciaCCPreEvento( preEvento ));
						tblItensPreEventos.repaint();

						txtCodigoPreEvento.clear();
						txtCodigoPreEvento.requestFocus();
					}else{
						DialogsHelper.showError( "Pre evento com codigo de Barras: " +  preEvento.getCodigoBarras() + " já se encontra informado");
					}
				}

				// Runs after both the add and the duplicate branch and when no pre-event was
				// found, so those codes are cleared too.
				txtCodigoPreEvento.clear();
				txtCodigoPreEvento.requestFocus();
			}
			catch ( ExceptionService ex ) {
				logger.error( ex.getClass(), ex );
				DialogsHelper.showError( ex.getMessage() );
			}
			catch ( NotFoundLotesException ex ) {
				logger.error( ex.getClass(), ex );
				DialogsHelper.showError( ex.getMessage() );
			}
		}
	}

	/**
	 * Unique search on the packaging's codigoBarras. An ExceptionService from the search is logged
	 * and shown, and the method then returns null, so callers see the same result as for an
	 * unknown code.
	 */
	private EmbalagemProducao findCodigoBarrasEmbProducao(String codigoBarras) {

		try {

			BaseCriteria bc = BaseCriteria.create( DAOFactory.getInstance().getEmbalagemProducaoDAO().getVOClass() );
			bc.and().equal( "codigoBarras", codigoBarras );
			return (EmbalagemProducao) Service.executeSearchUniqueResult( bc );

		}
		catch ( ExceptionService ex ) {
			logger.error( ex.getMessage(), ex );
			DialogsHelper.showError( ex.getMessage() );
		}
		return null;
	}

	/**
	 * Same unique search as findCodigoBarrasEmbProducao, but on pre-events. Errors are likewise
	 * logged, shown and turned into null.
	 */
	private PreEventoOsLinhaProducao findCodigoBarrasPreEventoOsLinhaProducao(String codigoBarras ) {

		try {


			BaseCriteria bc = BaseCriteria.create( CoreDAOFactory.getInstance().getDAOPreEventoOsLinhaProducao().getVOClass() );
			bc.and().equal( "codigoBarras", codigoBarras );
			return (PreEventoOsLinhaProducao) Service.executeSearchUniqueResult( bc );

		}
		catch ( ExceptionService ex ) {
			logger.error( ex.getMessage(), ex );
			DialogsHelper.showError( ex.getMessage() );
		}
		return null;
	}

		/**
		 * Rejects a packaging whose identifier matches the packaging of any row already in the
		 * packaging table; it clears and refocuses the field before throwing. Otherwise it returns
		 * the packaging's item list as is.
		 */
		private List<ItemEmbalagemProducao> findItensEmbalagem(EmbalagemProducao embalagem) throws ExceptionService {

		for ( Object o : tblItensEmbalagens.getObjects() ) {
			TransfCentroEstoqueItemEmbalagemProducao vo = (TransfCentroEstoqueItemEmbalagemProducao) o;
			if ( (embalagem != null) && embalagem.getIdentificador().equals( vo.getItemEmbalagemProducao().getEmbalagemProducao().getIdentificador() ) ) {
				txtCodigoEmbalagem.clear();
				txtCodigoEmbalagem.requestFocus();
				throw new ExceptionService( "Os Itens desta Embalagem já foram adicionados" );
			}
		}
		return embalagem.getItemEmbalagemProducao();
	}

	/**
	 * Creates one transfer item per packaging item. The product comes through the item's grade
	 * color, and the quantity is copied to both the item total and its single grade line. Each
	 * packaging item is also added as a row of the packaging table.
	 */
	private void criarItensTransferencia(
		List<ItemEmbalagemProducao> itens, CentroEstoque origem, CentroEstoque destino, Date dataTransferencia
				) throws NotFoundLotesException, ExceptionService {

		TransferenciaCentroEstoque vo = (TransferenciaCentroEstoque) currentObject;

					for ( ItemEmbalagemProducao i: itens ) {
						ItemTransfCentroEstoque itemTrans = new ItemTransfCentroEstoque();
						itemTrans.setOrigem( origem );
						itemTrans.setDestino(destino);
						itemTrans.setProduto( i.getGradeCor().getProdutoGrade().getProduto() );
						itemTrans.setQuantidadeTotal(i.getQuantidade());

						GradeItemTransfCentroEstoque gradeItem = criaGradeItemTrans( i, origem, dataTransferencia );
						gradeItem.setItemTransfCentroEst( itemTrans );
						gradeItem.setOrigem( itemTrans.getOrigem() );
						gradeItem.setDestino( itemTrans.getDestino() );
						itemTrans.getGradeItemTransCentroEst().add( gradeItem );

						pnlItemTransfEstFrame.getTblItens().addRow( itemTrans );
						tblItensEmbalagens.addRow( new TransfCentroEstoqueItemEmbalagemProducao( i ) );
						tblItensEmbalagens.repaint();
					}
	}

	/**
	 * Uses the packaging item's own fabrication lot when it has one. Otherwise it asks
	 * GradeItemTransfEstSaldoUtilities for a lot of that product and grade color in the origin
	 * center, which can throw NotFoundLotesException.
	 */
	private GradeItemTransfCentroEstoque criaGradeItemTrans(ItemEmbalagemProducao i, CentroEstoque origem, Date dataTransferencia) throws NotFoundLotesException, ExceptionService {

		LoteFabricacao lote = null;
		if ( i.getLoteFabricacao() == null ) {
			lote = GradeItemTransfEstSaldoUtilities.findLoteGradeItemTransfEstoque( i.getGradeCor().getProdutoGrade().getProduto(), i.getGradeCor(), origem );
		}
		else {
			lote = i.getLoteFabricacao();
		}

		GradeItemTransfCentroEstoque gradeItem = new GradeItemTransfCentroEstoque();
		gradeItem.setDataTransferencia( dataTransferencia );
		gradeItem.setGradeCor( i.getGradeCor() );
		gradeItem.setLoteFabricacao( lote );
		gradeItem.setQuantidade( i.getQuantidade() );
		return gradeItem;
	}

	/**
	 * Unlike criaGradeItemTrans, this always looks the lot up in the origin center, because a
	 * pre-event supplies no lot of its own.
	 */
	private GradeItemTransfCentroEstoque criaGradeItemTransPreEvento(PreEventoOsLinhaProducao preEento, CentroEstoque origem, Date dataTransferencia) throws NotFoundLotesException, ExceptionService {

		LoteFabricacao lote = null;
		lote = GradeItemTransfEstSaldoUtilities.findLoteGradeItemTransfEstoque( preEento.getProduto(), preEento.getGradeCor(), origem );

		GradeItemTransfCentroEstoque gradeItem = new GradeItemTransfCentroEstoque();
		gradeItem.setDataTransferencia( dataTransferencia );
		gradeItem.setGradeCor( preEento.getGradeCor() );
		gradeItem.setLoteFabricacao( lote );
		gradeItem.setQuantidade( preEento.getQuantidade() );
		return gradeItem;
	}

	/**
	 * Only Enter triggers the scan; every other key is ignored.
	 */
	private void txtCodigoKeyPressedInternal(KeyEvent k) {

		if ( k.getKeyCode() == KeyEvent.VK_ENTER ) {
			findLeituraCodigoBarras();
		}
	}

	/**
	 * Needs more than three characters after trimming in the packaging field: "1234" runs, while
	 * "123" does nothing. It first runs the pre-event scan, which reads the pre-event field, and
	 * then the packaging scan.
	 */
	private void findLeituraCodigoBarras(){


		String codBarras = txtCodigoEmbalagem.getText().trim();
		if ( codBarras != null && codBarras.trim().length() > 3 ) {

			codBarras.substring( 0, 2 );
			findPreEventoOsLinha();
			// findPreEventoOsLinha has already reported any missing origin, destination or date.
			// This check keeps findEmbalagens from showing the same errors a second time.
			if ( camposObrigatoriosInformados() ) {
				findEmbalagens();
			}
		}
	}

	/**
	 * Enter in the pre-event field starts findLeituraCodigoBarrasPreEvento; other keys are
	 * ignored.
	 */
	private void txtCodigoBarrasKeyPressedInternal(KeyEvent k) {
		if ( k.getKeyCode() == KeyEvent.VK_ENTER ) {
			findLeituraCodigoBarrasPreEvento();
		}
	}

	/**
	 * Same sequence as findLeituraCodigoBarras, gated on the pre-event field's length instead. A
	 * code of four or more characters here therefore also gives any text in the packaging field a
	 * lookup.
	 */
	private void findLeituraCodigoBarrasPreEvento(){

		String codBarras = txtCodigoPreEvento.getText().trim();
		if ( codBarras != null && codBarras.trim().length() > 3 ) {

			codBarras.substring( 0, 2 );
			findPreEventoOsLinha();
			if ( camposObrigatoriosInformados() ) {
				findEmbalagens();
			}
		}
	}

	/**
	 * True only when origin, destination and date are all filled, the same conditions the scan
	 * methods check one by one.
	 */
	private boolean camposObrigatoriosInformados() {
		return pnlCentroOrigem.getCurrentObject() != null
			&& pnlCentroDestino.getCurrentObject() != null
			&& txtDataTransferencia.getCurrentDate() != null;
	}

	/**
	 * Linear scan of the pre-event table that returns on the first row whose pre-event equals the
	 * given one.
	 */
	private boolean existenciaPreEvento(PreEventoOsLinhaProducao preEvento ){

		for ( Object object: tblItensPreEventos.getObjects() ) {
			TransFerenciaCCPreEvento t = (TransFerenciaCCPreEvento) object;
			if ( t.getPreEvento().equals( preEvento ) ) {
				return true;
			}
		}
		return false;

	}
}
