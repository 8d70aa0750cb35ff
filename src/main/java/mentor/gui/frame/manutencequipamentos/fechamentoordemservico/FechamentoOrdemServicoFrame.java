package mentor.gui.frame.manutencequipamentos.fechamentoordemservico;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.opcoes.opcoesmanutencequip.EnumConstOpManutencEquipOp;
import com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos.EnumConstTipoMovimentoConsumo;
import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivo;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoItens;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoServProc;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoServico;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamOrdemServicoColeta;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.HoraParadaRetornoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Ocorrencia;
import com.touchcomp.basementor.model.vo.OcorrenciaCausa;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OutrosValoresFechOS;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.PreProcedimento;
import com.touchcomp.basementor.model.vo.PreProdutoPrevManutencao;
import com.touchcomp.basementor.model.vo.PreServicoProcedimento;
import com.touchcomp.basementor.model.vo.Procedimento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoPrevManutencao;
import com.touchcomp.basementor.model.vo.ServicoManutencao;
import com.touchcomp.basementor.model.vo.ServicoProcedimento;
import com.touchcomp.basementor.model.vo.SetorExecutanteServicos;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesmanutencaoequip.HelperOpcoesManutencaoEquip;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ExecutanteColmunModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ExecutanteExternoColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ExecutanteExternoTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ExecutanteTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.FechamOrdemServicoColetaColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.FechamOrdemServicoColetaTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.OcorrenciaCausaColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.OcorrenciaCausaTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.OutrosValoresFechOSColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.OutrosValoresFechOSTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ProcedimentosColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ProcedimentosTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ProdutoColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ProdutoTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ServicoColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ServicoTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.horaparadaativo.HoraParadaAtivoColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.horaparadaativo.HoraParadaAtivoTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.relatoriofechamento.RelatorioFechamentoOrdemServicoFrame;
import mentor.gui.frame.manutencequipamentos.ordemservico.OrdemServicoFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.ordemservico.OrdemServicoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * The panel is the action listener for most of its buttons, the object transformer for tables
 * whose insert buttons open a finder, and the entity listener and validator for the order finder;
 * each callback tells its sources apart by comparing the event or source object with the widget
 * fields.
 */
public class FechamentoOrdemServicoFrame extends BasePanel implements ActionListener, TableObjectTransformer, ListSelectionListener, ValidateEntityInterface, FocusListener, EntityChangedListener {

    /**
     * Update timestamp of the loaded closing. screenToCurrentObject builds a new entity rather
     * than editing currentObject, so this value is kept here between loading and saving and copied
     * onto the new entity; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Origin closing of the loaded record. It has no widget, so it is held here by
     * currentObjectToScreen and copied back onto the entity that screenToCurrentObject builds.
     */
    private FechamentoOrdemServico fechamentoOrigem;

    /**
     * The call order matters: initComponents creates every widget, initFields binds the finders
     * and applies option-driven read-only states, initTable replaces the placeholder table models
     * with the real ones, and initListeners registers callbacks. Every later step dereferences
     * widgets that only exist after initComponents.
     */
    public FechamentoOrdemServicoFrame() {
        initComponents();
        initFields();
        initTable();
        initListeners();
    }

    /**
     * Builds the widget tree: a header panel with identifier, registration date, company, closing
     * date and the close-order checkbox, and a tabbed pane with the OS, Dados, Executante, Coleta,
     * Observações and Outros Valores tabs. The tables get throwaway four-column models here;
     * initTable replaces each one before the panel is used.
     */
    private void initComponents() {

        contatoPanel1 = new contato.swing.ContatoPanel();
        tbpFrames = new contato.swing.ContatoTabbedPane();
        pnlOS = new contato.swing.ContatoPanel();
        pblTblHoraParadaAtivo = new contato.swing.ContatoPanel();
        pnlButtosAddRemove = new contato.swing.ContatoPanel();
        btnAdicionarParada = new contato.swing.ContatoNewButton();
        btnRemoverParada = new contato.swing.ContatoDeleteButton();
        scrollHora = new javax.swing.JScrollPane();
        tblHorasParada = new MentorTable();
        pnlOs = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlDadosFechamento = new contato.swing.ContatoPanel();
        pnlDados = new contato.swing.ContatoPanel();
        pnlOcorrenciaCausa = new contato.swing.ContatoPanel();
        pnlButtonsServico1 = new contato.swing.ContatoPanel();
        btnAddOcorrenciaCausa = new contato.swing.ContatoButton();
        btnRemoveOcorrenciaCausa = new contato.swing.ContatoButton();
        scrollOcorrenciaCausa = new javax.swing.JScrollPane();
        tblOcorrenciaCausa = new MentorTable();
        pnlServico = new contato.swing.ContatoPanel();
        pnlButtonsServico = new contato.swing.ContatoPanel();
        btnAddServico = new contato.swing.ContatoButton();
        btnRemoveServico = new contato.swing.ContatoButton();
        scrollServico = new javax.swing.JScrollPane();
        tblServicos = new MentorTable();
        contatoPanel2 = new contato.swing.ContatoPanel();
        pnlProcedimentos = new contato.swing.ContatoPanel();
        pnlButtonsProcedimento = new contato.swing.ContatoPanel();
        btnRemoveProcedimento = new contato.swing.ContatoButton();
        btnAddProcedimentos = new contato.swing.ContatoNewButton();
        scrollProcedimento = new javax.swing.JScrollPane();
        tblProcedimentos = new MentorTable();
        pnlProduto = new contato.swing.ContatoPanel();
        pnlButtonsProduto = new contato.swing.ContatoPanel();
        btnAddProduto = new contato.swing.ContatoButton();
        btnRemoveProduto = new contato.swing.ContatoButton();
        scrollProdutos = new javax.swing.JScrollPane();
        tblProdutos = new MentorTable();
        pnlExecutante = new contato.swing.ContatoPanel();
        pnlButtonsExecutante = new contato.swing.ContatoPanel();
        btnRemoveExecutante = new contato.swing.ContatoButton();
        btnAddColaborador = new contato.swing.ContatoButton();
        txtIdColaborador = new contato.swing.ContatoLongTextField();
        txtNumRegistroColaborador = new contato.swing.ContatoTextField();
        btnAddExecutante = new contato.swing.ContatoButton();
        scrollExecutante = new javax.swing.JScrollPane();
        tblExecutante = new MentorTable() {
        };
        pnlColeta = new contato.swing.ContatoPanel();
        chkGerarColetaAutFechamOS = new contato.swing.ContatoCheckBox();
        btnAdicionarTipoPontoControle = new contato.swing.ContatoNewButton();
        btnRemoverTipoPontoControle = new contato.swing.ContatoDeleteButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblTipoPontoControle = new contato.swing.ContatoTable();
        pnlObservacao = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextArea();
        pnlConsumoAtivosGerados = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnAddOutrosValores = new contato.swing.ContatoButton();
        btnRemoverOutrosValores = new contato.swing.ContatoButton();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblOutroServicos = new contato.swing.ContatoTable();
        pnlBasic = new contato.swing.ContatoPanel();
        lblIdentificador = new contato.swing.ContatoLabel();
        chcFecharOS = new contato.swing.ContatoCheckBox();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtDataFechamento = new contato.swing.ContatoDateTextField();

        // Minimum and preferred sizes are the same, so the layout managers of enclosing containers
        // get 900 by 730 pixels as a starting size for this panel.
        setMinimumSize(new java.awt.Dimension(900, 730));
        setPreferredSize(new java.awt.Dimension(900, 730));
        setRequestFocusEnabled(false);
        setAutoscrolls(true);
        setOpaque(false);
        setLayout(new java.awt.GridBagLayout());

        // Tabs sit on the left edge. The tabbed pane asks for more room than the panel itself
        // prefers, so parts of the tab content can extend beyond the visible area.
        tbpFrames.setTabPlacement(javax.swing.JTabbedPane.LEFT);
        tbpFrames.setAutoscrolls(true);
        tbpFrames.setMinimumSize(new java.awt.Dimension(1250, 700));
        tbpFrames.setPreferredSize(new java.awt.Dimension(1250, 1250));

        // The first tab holds the asset stop and return table with its add and remove buttons, and
        // the work order finder beside it.
        pblTblHoraParadaAtivo.setBorder(javax.swing.BorderFactory.createTitledBorder("Hora Parada/Retorno Ativo"));
        pblTblHoraParadaAtivo.setMinimumSize(new java.awt.Dimension(800, 500));
        pblTblHoraParadaAtivo.setName(""); // NOI18N
        pblTblHoraParadaAtivo.setPreferredSize(new java.awt.Dimension(818, 500));

        btnAdicionarParada.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAdicionarParada.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarParada.setPreferredSize(new java.awt.Dimension(120, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlButtosAddRemove.add(btnAdicionarParada, gridBagConstraints);

        btnRemoverParada.setMaximumSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        pnlButtosAddRemove.add(btnRemoverParada, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        pblTblHoraParadaAtivo.add(pnlButtosAddRemove, gridBagConstraints);

        scrollHora.setPreferredSize(new java.awt.Dimension(430, 200));

        // Placeholder model only; initTable installs HoraParadaAtivoTableModel and its column
        // model in its place.
        tblHorasParada.setModel(new javax.swing.table.DefaultTableModel(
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
        tblHorasParada.setPreferredSize(new java.awt.Dimension(300, 78));
        scrollHora.setViewportView(tblHorasParada);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pblTblHoraParadaAtivo.add(scrollHora, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlOS.add(pblTblHoraParadaAtivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOS.add(pnlOs, gridBagConstraints);

        // The order finder panel and the stop-time table share the OS tab, so picking the order
        // and recording stop times happen on the same page.
        tbpFrames.addTab("OS", pnlOS);

        pnlDadosFechamento.setAutoscrolls(true);
        pnlDadosFechamento.setMinimumSize(new java.awt.Dimension(440, 300));
        pnlDadosFechamento.setPreferredSize(new java.awt.Dimension(440, 300));

        pnlOcorrenciaCausa.setBorder(javax.swing.BorderFactory.createTitledBorder("Ocorrência/Causa"));
        pnlOcorrenciaCausa.setMinimumSize(new java.awt.Dimension(398, 170));
        pnlOcorrenciaCausa.setPreferredSize(new java.awt.Dimension(407, 170));
        pnlOcorrenciaCausa.setRequestFocusEnabled(false);

        pnlButtonsServico1.setMaximumSize(new java.awt.Dimension(55, 60));
        pnlButtonsServico1.setMinimumSize(new java.awt.Dimension(55, 60));
        pnlButtonsServico1.setPreferredSize(new java.awt.Dimension(55, 60));

        // Icons are loaded from the classpath under /images; if a resource is absent getResource
        // yields null and building the ImageIcon fails, so the panel cannot be constructed.
        btnAddOcorrenciaCausa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddOcorrenciaCausa.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAddOcorrenciaCausa.setMinimumSize(new java.awt.Dimension(50, 20));
        btnAddOcorrenciaCausa.setPreferredSize(new java.awt.Dimension(50, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlButtonsServico1.add(btnAddOcorrenciaCausa, gridBagConstraints);

        btnRemoveOcorrenciaCausa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveOcorrenciaCausa.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoveOcorrenciaCausa.setMinimumSize(new java.awt.Dimension(50, 20));
        btnRemoveOcorrenciaCausa.setPreferredSize(new java.awt.Dimension(50, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlButtonsServico1.add(btnRemoveOcorrenciaCausa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOcorrenciaCausa.add(pnlButtonsServico1, gridBagConstraints);

        scrollOcorrenciaCausa.setPreferredSize(new java.awt.Dimension(452, 202));

        // Placeholder model; initTable replaces it with OcorrenciaCausaTableModel and adds a
        // search button column at index 2.
        tblOcorrenciaCausa.setModel(new javax.swing.table.DefaultTableModel(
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
        tblOcorrenciaCausa.setMinimumSize(new java.awt.Dimension(300, 64));
        scrollOcorrenciaCausa.setViewportView(tblOcorrenciaCausa);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlOcorrenciaCausa.add(scrollOcorrenciaCausa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(pnlOcorrenciaCausa, gridBagConstraints);

        pnlServico.setBorder(javax.swing.BorderFactory.createTitledBorder("Serviço"));
        pnlServico.setMinimumSize(new java.awt.Dimension(398, 170));
        pnlServico.setPreferredSize(new java.awt.Dimension(407, 170));
        pnlServico.setRequestFocusEnabled(false);

        pnlButtonsServico.setMaximumSize(new java.awt.Dimension(20, 20));
        pnlButtonsServico.setMinimumSize(new java.awt.Dimension(55, 60));
        pnlButtonsServico.setPreferredSize(new java.awt.Dimension(55, 60));

        btnAddServico.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddServico.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAddServico.setMinimumSize(new java.awt.Dimension(50, 20));
        btnAddServico.setPreferredSize(new java.awt.Dimension(50, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlButtonsServico.add(btnAddServico, gridBagConstraints);

        btnRemoveServico.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveServico.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoveServico.setMinimumSize(new java.awt.Dimension(50, 20));
        btnRemoveServico.setPreferredSize(new java.awt.Dimension(50, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlButtonsServico.add(btnRemoveServico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlServico.add(pnlButtonsServico, gridBagConstraints);

        scrollServico.setPreferredSize(new java.awt.Dimension(360, 200));

        // Placeholder model; initTable replaces it with ServicoTableModel, whose rows are
        // ServicoProcedimento objects.
        tblServicos.setModel(new javax.swing.table.DefaultTableModel(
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
        tblServicos.setMinimumSize(new java.awt.Dimension(300, 64));
        scrollServico.setViewportView(tblServicos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlServico.add(scrollServico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDados.add(pnlServico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDadosFechamento.add(pnlDados, gridBagConstraints);

        pnlProcedimentos.setBorder(javax.swing.BorderFactory.createTitledBorder("Procedimento"));
        pnlProcedimentos.setMinimumSize(new java.awt.Dimension(398, 170));
        pnlProcedimentos.setPreferredSize(new java.awt.Dimension(407, 170));
        pnlProcedimentos.setRequestFocusEnabled(false);

        pnlButtonsProcedimento.setMaximumSize(new java.awt.Dimension(20, 20));
        pnlButtonsProcedimento.setMinimumSize(new java.awt.Dimension(55, 60));
        pnlButtonsProcedimento.setPreferredSize(new java.awt.Dimension(55, 60));

        btnRemoveProcedimento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveProcedimento.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoveProcedimento.setMinimumSize(new java.awt.Dimension(50, 20));
        btnRemoveProcedimento.setPreferredSize(new java.awt.Dimension(50, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlButtonsProcedimento.add(btnRemoveProcedimento, gridBagConstraints);

        // The add-procedure button has its text emptied here; its click reaches actionPerformed,
        // which calls linkAndAddProcedimento.
        btnAddProcedimentos.setText("");
        btnAddProcedimentos.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAddProcedimentos.setMinimumSize(new java.awt.Dimension(50, 20));
        btnAddProcedimentos.setPreferredSize(new java.awt.Dimension(50, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlButtonsProcedimento.add(btnAddProcedimentos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlProcedimentos.add(pnlButtonsProcedimento, gridBagConstraints);

        scrollProcedimento.setPreferredSize(new java.awt.Dimension(430, 200));

        // Placeholder model; initTable replaces it with an anonymous ProcedimentosTableModel that
        // can empty a procedure's materials after a cell edit.
        tblProcedimentos.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollProcedimento.setViewportView(tblProcedimentos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlProcedimentos.add(scrollProcedimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(pnlProcedimentos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDadosFechamento.add(contatoPanel2, gridBagConstraints);

        pnlProduto.setBorder(javax.swing.BorderFactory.createTitledBorder("Material"));
        pnlProduto.setMinimumSize(new java.awt.Dimension(398, 170));
        pnlProduto.setPreferredSize(new java.awt.Dimension(420, 170));
        pnlProduto.setRequestFocusEnabled(false);

        pnlButtonsProduto.setMaximumSize(new java.awt.Dimension(20, 20));
        pnlButtonsProduto.setMinimumSize(new java.awt.Dimension(55, 60));
        pnlButtonsProduto.setPreferredSize(new java.awt.Dimension(20, 20));

        btnAddProduto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddProduto.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAddProduto.setMinimumSize(new java.awt.Dimension(50, 20));
        btnAddProduto.setPreferredSize(new java.awt.Dimension(50, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlButtonsProduto.add(btnAddProduto, gridBagConstraints);

        btnRemoveProduto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveProduto.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoveProduto.setMinimumSize(new java.awt.Dimension(50, 20));
        btnRemoveProduto.setPreferredSize(new java.awt.Dimension(50, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlButtonsProduto.add(btnRemoveProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlProduto.add(pnlButtonsProduto, gridBagConstraints);

        scrollProdutos.setPreferredSize(new java.awt.Dimension(430, 200));

        // Placeholder model; initTable replaces it with ProdutoTableModel, whose rows are
        // ProdutoPrevManutencao objects belonging to the selected procedure.
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollProdutos.setViewportView(tblProdutos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlProduto.add(scrollProdutos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDadosFechamento.add(pnlProduto, gridBagConstraints);

        tbpFrames.addTab("Dados", pnlDadosFechamento);

        // The executor remove button is handed to the executor table through addRemoveButton in
        // initTable, so it is not routed through actionPerformed.
        btnRemoveExecutante.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveExecutante.setText("Remover");
        btnRemoveExecutante.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoveExecutante.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoveExecutante.setPreferredSize(new java.awt.Dimension(160, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlButtonsExecutante.add(btnRemoveExecutante, gridBagConstraints);

        // Adding a collaborator opens the collaborator finder through actionPerformed and
        // pesquisarColaboradores, whose search scope depends on the option that allows
        // collaborators of other companies.
        btnAddColaborador.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddColaborador.setText("Adicionar Colaborador");
        btnAddColaborador.setMaximumSize(new java.awt.Dimension(160, 20));
        btnAddColaborador.setMinimumSize(new java.awt.Dimension(160, 20));
        btnAddColaborador.setPreferredSize(new java.awt.Dimension(180, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlButtonsExecutante.add(btnAddColaborador, gridBagConstraints);

        // Typing a collaborator identifier here triggers a lookup when the field loses focus,
        // handled in focusLost and addColaboradorPorId.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlButtonsExecutante.add(txtIdColaborador, gridBagConstraints);

        txtNumRegistroColaborador.setMaximumSize(new java.awt.Dimension(70, 18));
        txtNumRegistroColaborador.setMinimumSize(new java.awt.Dimension(70, 18));
        txtNumRegistroColaborador.setPreferredSize(new java.awt.Dimension(70, 18));
        // The action handler of the registration field does nothing; the lookup by registration
        // number runs from focusLost through addColaboradorNumRegistro.
        txtNumRegistroColaborador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtNumRegistroColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlButtonsExecutante.add(txtNumRegistroColaborador, gridBagConstraints);

        // Adding a person opens the person finder; initTable hides this button when the external
        // service option is affirmative.
        btnAddExecutante.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddExecutante.setText("Adicionar Pessoa");
        btnAddExecutante.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAddExecutante.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAddExecutante.setPreferredSize(new java.awt.Dimension(160, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlButtonsExecutante.add(btnAddExecutante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlExecutante.add(pnlButtonsExecutante, gridBagConstraints);

        scrollExecutante.setPreferredSize(new java.awt.Dimension(452, 202));

        // Placeholder model; initTable picks ExecutanteTableModel or ExecutanteExternoTableModel
        // depending on the external service option.
        tblExecutante.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollExecutante.setViewportView(tblExecutante);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlExecutante.add(scrollExecutante, gridBagConstraints);

        tbpFrames.addTab("Executante", pnlExecutante);

        // The collection checkbox only mirrors the option value: it is read only, clearScreen sets
        // it from the options, and isValidBeforeSave reads it to decide whether collection rows
        // must be complete.
        chkGerarColetaAutFechamOS.setText("Gerar Coleta automaticamente no Fechamento da Ordem de Serviço");
        chkGerarColetaAutFechamOS.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlColeta.add(chkGerarColetaAutFechamOS, gridBagConstraints);

        btnAdicionarTipoPontoControle.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAdicionarTipoPontoControle.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarTipoPontoControle.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlColeta.add(btnAdicionarTipoPontoControle, gridBagConstraints);

        btnRemoverTipoPontoControle.setMaximumSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlColeta.add(btnRemoverTipoPontoControle, gridBagConstraints);

        // Placeholder model; initTable replaces it with FechamOrdemServicoColetaTableModel,
        // holding FechamOrdemServicoColeta rows.
        tblTipoPontoControle.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblTipoPontoControle);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlColeta.add(jScrollPane2, gridBagConstraints);

        tbpFrames.addTab("Coleta", pnlColeta);

        // Observation text is copied verbatim to and from the entity in screenToCurrentObject and
        // currentObjectToScreen.
        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        pnlObservacao.add(jScrollPane1, gridBagConstraints);

        // The consumption record finder shares the Observações tab; initFields makes it read only,
        // so it only shows the consumption record stored on the closing.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlObservacao.add(pnlConsumoAtivosGerados, gridBagConstraints);

        tbpFrames.addTab("Observações", pnlObservacao);

        btnAddOutrosValores.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddOutrosValores.setText("Adicionar Despesa");
        btnAddOutrosValores.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAddOutrosValores.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAddOutrosValores.setPreferredSize(new java.awt.Dimension(160, 20));
        // Unlike most buttons, the extra-cost buttons are wired here with their own listeners
        // instead of through the panel's actionPerformed.
        btnAddOutrosValores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddOutrosValoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel3.add(btnAddOutrosValores, gridBagConstraints);

        btnRemoverOutrosValores.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverOutrosValores.setText("Remover");
        btnRemoverOutrosValores.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoverOutrosValores.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverOutrosValores.setPreferredSize(new java.awt.Dimension(160, 20));
        btnRemoverOutrosValores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverOutrosValoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnRemoverOutrosValores, gridBagConstraints);

        // Placeholder model; initTable replaces it with OutrosValoresFechOSTableModel.
        tblOutroServicos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblOutroServicos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        contatoPanel3.add(jScrollPane4, gridBagConstraints);

        tbpFrames.addTab("Outros Valores", contatoPanel3);

        // The tabbed pane takes row 2 of the outer panel and absorbs resizing; the header panel
        // above it spans rows 0 and 1.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(tbpFrames, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBasic.add(lblIdentificador, gridBagConstraints);

        // Selected state becomes the entity's osFechada flag, which makes at least one executor
        // mandatory, requires every service to have an execution status, and triggers the close
        // confirmation prompt for open orders in isValidBeforeSave.
        chcFecharOS.setText("Fechar OS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBasic.add(chcFecharOS, gridBagConstraints);

        // Placeholder text only; currentObjectToScreen overwrites the identifier with the entity's
        // value.
        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBasic.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBasic.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBasic.add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Data Fechamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlBasic.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlBasic.add(txtDataFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlBasic, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel1, gridBagConstraints);
    }

    private void txtNumRegistroColaboradorActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Delegates so the row creation logic lives with the other table helpers near the end of the
     * class.
     */
    private void btnAddOutrosValoresActionPerformed(java.awt.event.ActionEvent evt) {
        adicionarOutrosValores();
    }

    private void btnRemoverOutrosValoresActionPerformed(java.awt.event.ActionEvent evt) {
        removerOutrosValores();
    }

    /**
     * Binds the two entity finders to their DAOs and sets initial read-only states; it runs before
     * initTable, so no table model is touched here.
     */
    private void initFields() {

        // The order finder loads OrdemServico records; picking one fires objectFindChanged through
        // the listener registered in initListeners.
        pnlOs.setBaseDAO(CoreDAOFactory.getInstance().getDAOOrdemServicoCore());
        pnlConsumoAtivosGerados.setBaseDAO(CoreDAOFactory.getInstance().getDAOConsumoAtivo());

        txtObservacao.setColuns(5000);

        pnlOs.setReadWriteDontUpdate();
        // The consumption record finder is display only; its value comes from the loaded closing
        // and is copied back unchanged in screenToCurrentObject.
        pnlConsumoAtivosGerados.setReadOnly();

        // The null test comes first because the option may be unset. The literal is cast to short
        // so that equals compares Short with Short; an int literal would box to Integer and never
        // match. Only the value 1 opens the Coleta tab for editing; null or any other value leaves
        // it read only.
        if (StaticObjects.getOpcoesManutencEquip().getGerarColetaAutFechamOS() != null
                && StaticObjects.getOpcoesManutencEquip().getGerarColetaAutFechamOS().equals((short) 1)) {
            pnlColeta.setReadWrite();
        } else {
            pnlColeta.setReadOnly();
        }

        chkGerarColetaAutFechamOS.setReadOnly();

    }

    /**
     * Buttons registered here are dispatched by actionPerformed. The service, material and
     * occurrence add buttons are absent because initTable gives them to their tables through
     * addInsertButton, and the objects picked there come back through transformObject.
     */
    private void initListeners() {
        btnRemoveServico.addActionListener(this);
        btnAddProcedimentos.addActionListener(this);
        btnRemoveProcedimento.addActionListener(this);
        btnRemoveProduto.addActionListener(this);
        btnAddExecutante.addActionListener(this);
        btnAddColaborador.addActionListener(this);
        btnRemoveOcorrenciaCausa.addActionListener(this);
        btnAdicionarParada.addActionListener(this);
        btnRemoverParada.addActionListener(this);
        // Both collaborator entry fields act on focus loss rather than on Enter, so leaving the
        // field is what adds the executor row.
        txtIdColaborador.addFocusListener(this);
        txtNumRegistroColaborador.addFocusListener(this);
        // Registers this panel for order changes and as its validator; isValidEntity accepts every
        // order, and the duplicate closing check is done afterwards in objectFindChanged.
        pnlOs.addEntityChangedListener(this);

        pnlOs.setValidadeEntity(this);

        btnAdicionarTipoPontoControle.addActionListener(this);
        btnRemoverTipoPontoControle.addActionListener(this);

    }

    /**
     * Installs the real table models and their wiring. The services, procedures and materials
     * tables are chained through selection listeners, so selecting a service refreshes procedures
     * and occurrences, and selecting a procedure refreshes materials.
     */
    private void initTable() {
        // Services picked with the insert button arrive as ServicoManutencao and are wrapped into
        // ServicoProcedimento rows by transformObject; duplicate rows are checked by the table.
        tblServicos.setModel(new ServicoTableModel(new ArrayList()));
        tblServicos.setColumnModel(new ServicoColumnModel());
        tblServicos.setCoreBaseDAO(DAOFactory.getInstance().getServicoManutencaoDAO());
        tblServicos.addInsertButton(btnAddServico);
        tblServicos.setTableObjectTransformer(this);
        tblServicos.setReadWrite();
        tblServicos.setCheckDuplicateObjects(true, false);
        tblServicos.setDontController();

        // When a service is selected, its procedures and occurrences are loaded into their tables
        // and the materials table is cleared, because materials belong to a procedure rather than
        // to a service. Selecting the first procedure row then fires the procedure listener, which
        // fills the materials table for that procedure.
        tblServicos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ServicoProcedimento sp = (ServicoProcedimento) tblServicos.getSelectedObject();
                if (sp != null) {
                    tblProcedimentos.addRowsWithoutValidation(sp.getProcedimento(), false);
                    tblOcorrenciaCausa.addRowsWithoutValidation(sp.getOcorrenciaCausa(), false);
                    tblProdutos.clear();
                    if (!tblProcedimentos.getObjects().isEmpty()) {
                        tblProcedimentos.setSelectRows(0, 0);
                    }
                }
            }
        });

        // Single selection keeps the detail tables tied to one service; the size checks in
        // transformObject and the link and unlink methods still reject a multiple selection if one
        // occurs.
        tblServicos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // After any cell edit in the procedures table, the selected procedure is inspected: if its
        // executado value is set and not 0, its materials list is emptied and the materials table
        // cleared. Example: changing a procedure from 0 to 1 drops its materials; a procedure
        // already at 1 loses any material added later as soon as one of its cells is edited.
        tblProcedimentos.setModel(new ProcedimentosTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                clearProdutosIfProcedimentoNaoExecutado();
            }

            private void clearProdutosIfProcedimentoNaoExecutado() {
                // With no selected procedure there is nothing to inspect, so the edit stands
                // alone.
                if (tblProcedimentos.getSelectedObject() == null) {
                    return;
                }
                Procedimento procedimento = (Procedimento) tblProcedimentos.getSelectedObject();
                if (procedimento.getExecutado() != null && !procedimento.getExecutado().equals((short) 0)) {
                    procedimento.getProdutosPrevisaoManutencao().clear();
                    tblProdutos.clear();
                }
            }
        });
        tblProcedimentos.setColumnModel(new ProcedimentosColumnModel());
        tblProcedimentos.setCoreBaseDAO(DAOFactory.getInstance().getDAOProcedimento());
        tblProcedimentos.setReadWrite();
        tblProcedimentos.setDontController();
        // Selecting a procedure loads its materials; a deselection leaves the materials table as
        // it was.
        tblProcedimentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                Procedimento p = (Procedimento) tblProcedimentos.getSelectedObject();
                if (p != null) {
                    tblProdutos.addRowsWithoutValidation(p.getProdutosPrevisaoManutencao(), false);
                }
            }

        });
        tblProcedimentos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        tblOutroServicos.setModel(new OutrosValoresFechOSTableModel(new ArrayList()));
        tblOutroServicos.setColumnModel(new OutrosValoresFechOSColumnModel());
        tblOutroServicos.setReadWrite();
        tblOutroServicos.setDontController();

        // Materials picked with the insert button arrive as GradeCor objects and are turned into
        // ProdutoPrevManutencao rows bound to the selected procedure by transformObject; duplicate
        // rows are checked by the table.
        tblProdutos.setModel(new ProdutoTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new ProdutoColumnModel());
        tblProdutos.setCoreBaseDAO(DAOFactory.getInstance().getDAOGradeCor());
        tblProdutos.setTableObjectTransformer(this);
        tblProdutos.setReadWrite();
        tblProdutos.setCheckDuplicateObjects(true, false);
        tblProdutos.setDontController();
        tblProdutos.addInsertButton(btnAddProduto);
        // The panel's own valueChanged is registered here but has an empty body, so selecting a
        // material changes nothing else.
        tblProdutos.getSelectionModel().addListSelectionListener(this);

        // The external service option picks the executor table layout. When it is not affirmative,
        // the person add button is shown and ExecutanteTableModel is used; when it is affirmative,
        // the button is hidden and ExecutanteExternoTableModel is used. The rest of the table
        // setup is the same in both branches.
        HelperOpcoesManutencaoEquip helper = Context.get(HelperOpcoesManutencaoEquip.class);
        if (!CompOpcoes.isAffirmative(helper.build(StaticObjects.getOpcoesManutencEquip()).getItens(), EnumConstOpManutencEquipOp.POSSUI_PRESTACAO_EXTERNO)) {

            btnAddExecutante.setVisible(true);
            tblExecutante.setModel(new ExecutanteTableModel(new ArrayList()) {
                @Override
                public void setValueAt(Object aValue, int row, int column) {
                    // Repainting after each edit redraws cells of other columns whose values may
                    // depend on the edited one.
                    super.setValueAt(aValue, row, column);
                    tblExecutante.repaint();
                }

            });
            tblExecutante.setColumnModel(new ExecutanteColmunModel());
            tblExecutante.setCoreBaseDAO(DAOFactory.getInstance().getDAOPessoa());
            tblExecutante.setTableObjectTransformer(this);
            tblExecutante.setReadWrite();
            // Duplicate checking is off, so the same person can be listed more than once, for
            // example for separate time ranges; overlapping ranges of the same person are caught
            // later by validaExecutanteEmOutrasOS.
            tblExecutante.setCheckDuplicateObjects(false);
            tblExecutante.addRemoveButton(btnRemoveExecutante);
            tblExecutante.setDontController();

        } else {
            btnAddExecutante.setVisible(false);
            tblExecutante.setModel(new ExecutanteExternoTableModel(new ArrayList()) {
                @Override
                public void setValueAt(Object aValue, int row, int column) {
                    super.setValueAt(aValue, row, column);
                    tblExecutante.repaint();
                }

            });
            tblExecutante.setColumnModel(new ExecutanteExternoColumnModel());
            tblExecutante.setCoreBaseDAO(DAOFactory.getInstance().getDAOPessoa());
            tblExecutante.setTableObjectTransformer(this);
            tblExecutante.setReadWrite();
            tblExecutante.setCheckDuplicateObjects(false);
            tblExecutante.addRemoveButton(btnRemoveExecutante);
            tblExecutante.setDontController();

        }
        // Occurrence rows come from Ocorrencia objects wrapped by transformObject into
        // OcorrenciaCausa rows tied to the selected service.
        tblOcorrenciaCausa.setModel(new OcorrenciaCausaTableModel(new ArrayList()));
        tblOcorrenciaCausa.setColumnModel(new OcorrenciaCausaColumnModel());
        tblOcorrenciaCausa.setCoreBaseDAO(DAOFactory.getInstance().getDAOOcorrencia());
        tblOcorrenciaCausa.setTableObjectTransformer(this);
        tblOcorrenciaCausa.setCheckDuplicateObjects(true, false);
        tblOcorrenciaCausa.setReadWrite();
        tblOcorrenciaCausa.addInsertButton(btnAddOcorrenciaCausa);
        tblOcorrenciaCausa.setDontController();
        // Column 2 becomes a Pesquisar button whose clicks go to the table model; the cast
        // requires the installed OcorrenciaCausaTableModel to implement
        // ContatoButtonColumnListener.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblOcorrenciaCausa, 2, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblOcorrenciaCausa.getModel());

        // Stop and return rows are added blank by adicionarParadaAtivo, at most five, and are
        // checked by validaHoraParada before saving.
        tblHorasParada.setModel(new HoraParadaAtivoTableModel(new ArrayList()));
        tblHorasParada.setColumnModel(new HoraParadaAtivoColumnModel());
        tblHorasParada.setReadWrite();
        tblHorasParada.addRemoveButton(btnRemoverParada);

        // Collection rows are added blank by adicionarTipoPontoControle; their fields are only
        // required when the collection checkbox is selected.
        tblTipoPontoControle.setModel(new FechamOrdemServicoColetaTableModel(new ArrayList()));
        tblTipoPontoControle.setColumnModel(new FechamOrdemServicoColetaColumnModel());
        tblTipoPontoControle.setReadWrite();
        tblTipoPontoControle.setDontController();

    }

    /**
     * Copies the current closing into the widgets. Procedures, materials and occurrences are not
     * loaded here; they appear through the selection listeners once a service row is selected.
     */
    @Override
    public void currentObjectToScreen() {

        // With nothing loaded the widgets keep their present content.
        if (currentObject == null) {
            return;
        }

        FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;

        txtIdentificador.setLong(vo.getIdentificador());
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        txtDataFechamento.setCurrentDate(vo.getDataFechamento());
        // These two values have no widget, so they are held in fields until screenToCurrentObject
        // copies them back.
        this.dataAtualizacao = vo.getDataAtualizacao();
        this.fechamentoOrigem = vo.getFechamentoOrigem();
        this.chcFecharOS.setSelectedFlag(vo.getOsFechada());

        // The finder needs both calls: setting the object alone does not refresh its displayed
        // fields.
        pnlOs.setCurrentObject(vo.getOrdemServico());
        pnlOs.currentObjectToScreen();
        // Service rows are added without validation, so duplicate checks and the transformer are
        // bypassed for stored data.
        tblServicos.addRowsWithoutValidation(vo.getServicoProcedimentos(), false);
        tblExecutante.addRowsWithoutValidation(vo.getExecutantes(), false);
        tblHorasParada.addRows(vo.getHoraParadaRetornoAtivo(), false);
        txtObservacao.setText(vo.getObservacao());
        pnlConsumoAtivosGerados.setCurrentObject(vo.getConsumoAtivo());
        pnlConsumoAtivosGerados.currentObjectToScreen();

        tblTipoPontoControle.addRows(vo.getFechamOrdemServicoColeta(), false);

        tblOutroServicos.addRows(vo.getOutrosValores(), false);

    }

    /**
     * Builds a new closing entity from the widgets and replaces currentObject with it. Every child
     * list taken from a table gets its back reference set to this new entity so the children point
     * at the object being saved. Execution status must be derived before the services are set, and
     * executors must be set before the cost total, because getVlrCustoTotal sums the executor
     * totals computed in getExecutantes.
     */
    @Override
    public void screenToCurrentObject() {

        FechamentoOrdemServico vo = new FechamentoOrdemServico();
        // The identifier is copied from the field, so an edited closing keeps the identifier it
        // was loaded with.
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setOsFechada(chcFecharOS.isSelectedFlag());
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        vo.setOrdemServico((OrdemServico) pnlOs.getCurrentObject());

        // Overwrites each service's executado with the value derived from its procedures, so a
        // value set by hand on a service row is not kept.
        atualizaStatusExecucao(tblServicos.getObjects());

        vo.setServicoProcedimentos(getServicoProcedimentos(tblServicos.getObjects(), vo));
        vo.setExecutantes(getExecutantes(tblExecutante.getObjects(), vo));
        // The total is computed from the executor values just recalculated by getExecutantes.
        vo.setVlrCustoTotal(getVlrCustoTotal(vo));
        vo.setHoraParadaRetornoAtivo(tblHorasParada.getObjects());
        // Each stop row is linked to the new entity; rows from an earlier build would otherwise
        // still point at the previous object.
        for (HoraParadaRetornoAtivo horaParada : vo.getHoraParadaRetornoAtivo()) {
            horaParada.setFechamentoOS(vo);
        }
        vo.setFechamentoOrigem(fechamentoOrigem);
        vo.setObservacao(txtObservacao.getText());
        vo.setConsumoAtivo((ConsumoAtivo) pnlConsumoAtivosGerados.getCurrentObject());

        // Collection rows are linked to the new entity before the list is set on it.
        for (Object o : tblTipoPontoControle.getObjects()) {
            FechamOrdemServicoColeta f = (FechamOrdemServicoColeta) o;
            f.setFechamentoOrdemServico(vo);
        }

        vo.setFechamOrdemServicoColeta(tblTipoPontoControle.getObjects());
        vo.setOutrosValores(tblOutroServicos.getObjects());

        // Extra-cost rows are linked back the same way as the other child lists.
        for (Object obj : tblOutroServicos.getObjects()) {
            OutrosValoresFechOS ou = (OutrosValoresFechOS) obj;
            ou.setFechamento(vo);
        }

        currentObject = vo;
    }

    /**
     * Sets each service's executado from getStatus over its procedures; the value may become null
     * when the procedures do not fit any of its patterns.
     */
    private void atualizaStatusExecucao(List<ServicoProcedimento> servicosProcedimentos) {
        for (ServicoProcedimento servicoProcedimento : servicosProcedimentos) {
            Short status = getStatus(servicoProcedimento.getProcedimento());
            servicoProcedimento.setExecutado(status);
        }
    }

    /**
     * Derives a service status from its procedures. Any procedure with 2 returns 2 at once.
     * Otherwise 0 is returned when every procedure has 0, 1 when every one has 1, and 3 when the
     * list holds only 0 and 1 with at least one of each. Examples: [0,0] gives 0, [1,1] gives 1,
     * [0,1] gives 3, [0,2] gives 2, [0,4] gives null. An empty list gives 0, because the 0 count
     * equals the size.
     */
    private Short getStatus(List<Procedimento> procedimentos) {
        int contNaoExecutado = 0, contExecutado = 0, contPendente = 0;
        for (Procedimento procedimento : procedimentos) {
            if (procedimento.getExecutado().shortValue() == 2) {
                return (short) 2;
            }
            if (procedimento.getExecutado().shortValue() == 0) {
                contExecutado++;
            } else if (procedimento.getExecutado().shortValue() == 1) {
                contNaoExecutado++;
            }
        }
        if (contExecutado == procedimentos.size()) {
            return (short) 0;
        }
        if (contNaoExecutado == procedimentos.size()) {
            return (short) 1;
        }
        // Reached only when neither the all-0 nor the all-1 case applied; the two nonzero counts
        // make sure both values are present and nothing else is.
        if (contNaoExecutado + contExecutado == procedimentos.size() && contNaoExecutado != 0 && contExecutado != 0) {
            return (short) 3;
        }
        return null;
    }

    /**
     * Sets the back reference on every service and returns the same list object.
     */
    private List<ServicoProcedimento> getServicoProcedimentos(List<ServicoProcedimento> servicoProcedimentos, FechamentoOrdemServico vo) {
        for (ServicoProcedimento servicoProcedimento : servicoProcedimentos) {
            servicoProcedimento.setFechamentoOrdemServico(vo);
        }
        return servicoProcedimentos;
    }

    /**
     * Links each executor to the closing and, for collaborator executors with an hourly value and
     * both times set, computes the total as hourly value times the hour difference from
     * DateUtil.calcularDifHoras. Example: 50.0 per hour with a difference of 2.5 hours gives
     * 125.0. Person executors and incomplete rows keep the values already in the table.
     */
    private List<Executante> getExecutantes(List<Executante> executantes, FechamentoOrdemServico vo) {
        for (Executante executante : executantes) {
            executante.setFechamentoOrdemServico(vo);
            if (executante.getColaborador() != null
                    && executante.getColaborador().getValorPorHora() != null
                    && executante.getDataHoraInicio() != null
                    && executante.getDataHoraFinal() != null) {
                Double total = DateUtil.calcularDifHoras(executante.getDataHoraInicio(), executante.getDataHoraFinal());
                executante.setValorTotal(executante.getColaborador().getValorPorHora() * total);
                // The hourly value is refreshed from the collaborator as well, so it matches the
                // value used for the total.
                executante.setValorHora(executante.getColaborador().getValorPorHora());
            }
        }
        return executantes;
    }

    /**
     * Resets the screen for a new record: today's registration date, the logged company's name, no
     * update timestamp, the collection checkbox from the options, and an empty order finder.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        chkGerarColetaAutFechamOS.setSelectedFlag(StaticObjects.getOpcoesManutencEquip().getGerarColetaAutFechamOS());

        pnlOs.clearScreen();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOFechamentoOrdemServicoCore();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Saves through the closing service's saveFechamentoOrdemServico operation. The request
     * carries the entity built by screenToCurrentObject plus two option flags; the reply map holds
     * the saved closing under FECHAMENTO and, when one was created, a new work order for pending
     * services under OS.
     */
    @Override
    public void confirmAction() throws ExceptionService {

        FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;
        // The order is required by isValidBeforeSave, so it is present whenever save reaches this
        // point.
        OrdemServico os = vo.getOrdemServico();

        Short gerarNovaOS = StaticObjects.getOpcoesManutencEquip().getGerarNovaOS();
        Short gerarLancGerenExecutante = StaticObjects.getOpcoesManutencEquip().getGerarLancGerFechamOsExecutante();
        // Gera um lançamento geren para cada executante dentro do fechamento.

        CoreRequestContext context = new CoreRequestContext();

        context.setAttribute("fechamentoOS", vo);
        // An order that is already closed never gets a new order generated from this closing,
        // whatever the option says.
        if (os.getStatus().equals(EnumConstStatusOrdemServico.FECHADA.getValue())) {
            gerarNovaOS = (short) 0;
        }

        context.setAttribute("gerarNovaOs", gerarNovaOS);
        context.setAttribute("gerarLancGerenExecutante", gerarLancGerenExecutante);

        HashMap m = (HashMap) ServiceFactory.getServiceFechamentoOrdemServico().execute(context, "saveFechamentoOrdemServico");

        // The saved closing returned by the service becomes the panel's current object.
        currentObject = m.get("FECHAMENTO");

        OrdemServico osGerada = (OrdemServico) m.get("OS");
        // A generated order is only reported to the user, with its identifier and code; the panel
        // does not open it.
        if (osGerada != null) {
            ContatoDialogsHelper.showInfo("Ordem de Serviço Id. " + osGerada.getIdentificador()
                    + ", Código " + osGerada.getCodigo() + " gerada para cobrir os Serviços Pendentes!");
        }

        // Detail selections and the procedure and material tables are cleared so they do not show
        // children of the entity as it was before the save.
        tblServicos.clearSelection();
        tblProcedimentos.clearSelection();
        tblProcedimentos.clearTable();
        tblProdutos.clearSelection();
        tblProdutos.clearTable();

    }

    /**
     * Deletes through the service's deleteFechamento operation. A service error is rethrown with
     * its own message; any other exception is logged and turned into a generic delete error.
     */
    @Override
    public void deleteAction() throws ExceptionService {

        FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;

        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("fechamento", vo);
        try {
            FechamentoOrdemServico servico = (FechamentoOrdemServico) ServiceFactory.getServiceFechamentoOrdemServico()
                    .execute(context, "deleteFechamento");
        } catch (ExceptionService e) {
            logger.error(e.getMessage());
            throw new ExceptionService(e.getMessage());
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new ExceptionService("Erro ao deletar fechamento!");
        }

    }

    /**
     * Bulk deletion is refused for this screen; deleteAction is the only delete path.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Não é permitido excluir um Fechamento de Ordem de Serviço por este botão!");
    }

    @Override
    public void cloneObject() throws Exception {
        throw new Exception("Clone não disponível para este recurso!");
    }

    /**
     * Runs the save checks in a fixed order; the first failing check shows its message and returns
     * false. When the external service option is affirmative only the order and closing date are
     * checked and all later rules are skipped. The last step asks for confirmation when an open
     * order is being closed.
     */
    @Override
    public boolean isValidBeforeSave() {

        Boolean retValue = true;
        FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;

        //Validacao campo Ordem de Servico
        retValue = TextValidation.validateRequired(vo.getOrdemServico());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Ordem de Serviço é obrigatório!");
            return false;
        }

        //Validacao campo Data Fechamento
        retValue = TextValidation.validateRequired(vo.getDataFechamento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo data fechamento é obrigatório!");
            return false;
        }

        HelperOpcoesManutencaoEquip helper = Context.get(HelperOpcoesManutencaoEquip.class);
        if (CompOpcoes.isAffirmative(helper.build(StaticObjects.getOpcoesManutencEquip()).getItens(), EnumConstOpManutencEquipOp.POSSUI_PRESTACAO_EXTERNO)) {
            return true;
        }

        // validaHoraParada is called once per code, each call scanning all stop rows again; each
        // returns the code of the first failing row, or 2 when all pass.
        if (validaHoraParada(vo) == 3) {
            DialogsHelper.showInfo("Deverá informar a Hora de Parada e Hora de Retorno!!");
            return false;
        }
        if (validaHoraParada(vo) == 0) {
            DialogsHelper.showInfo("Ao informar a data de parada, deve-se preencher a data de retorno!");
            return false;
        }
        if (validaHoraParada(vo) == 1) {
            DialogsHelper.showInfo("A data de retorno não pode ser inferior à data de parada!");
            return false;
        }

        // A null service list counts as empty and fails this check.
        retValue = vo.getServicoProcedimentos() != null ? !vo.getServicoProcedimentos().isEmpty() : false;
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe pelo menos um Serviço!");
            return false;
        }

        retValue = validaOcorrenciaCausa(vo.getServicoProcedimentos());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe todas a causa de cada ocorrência!");
            return false;
        }

        // Any material with no real quantity fails here; the later material loop also rejects a
        // quantity of zero or less.
        retValue = validaDataReal(vo.getServicoProcedimentos());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe a Quantidade Real para cada Material de cada Procedimento");
            return false;
        }

        // Executors are only required when the Fechar OS box is checked.
        retValue = (vo.getOsFechada() == 1) ? (vo.getExecutantes() != null ? !vo.getExecutantes().isEmpty() : false) : true;
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe pelo menos um Executante!");
            return false;
        }

        // Lists every executor missing usable hourly or total values; each entry is labelled
        // Colaborador or Pessoa depending on whether a collaborator is linked.
        List<Executante> executantesInvalidos = validaValorExecutante(vo.getExecutantes());
        if (!executantesInvalidos.isEmpty()) {
            String msg = "Alguns executantes não possuem Valor Hora/Valor Total :\n";
            for (Executante executante : executantesInvalidos) {
                if (executante.getColaborador() != null) {
                    msg += "Colaborador: ";
                } else {
                    msg += "Pessoa: ";
                }
                msg += executante.getPessoa() + "\n";
            }
            ContatoDialogsHelper.showError(msg);
            return false;
        }

        // The time overlap check runs only when the option for using person periods on executors
        // is not SIM.
        if (!isEquals(StaticObjects.getOpcoesManutencEquip().getUsarPessoaPeriodoExecutante(), EnumConstantsMentorSimNao.SIM.value)) {
            try {
                List<HashMap> listaInvalida = validaExecutanteEmOutrasOS(vo.getExecutantes());
                if (listaInvalida != null && !listaInvalida.isEmpty()) {
                    String msg = "Os horários abaixo estão em conflito:";
                    for (HashMap hashMap : listaInvalida) {
                        FechamentoOrdemServico fechamento = (FechamentoOrdemServico) hashMap.get("fechamento");
                        Executante executante = (Executante) hashMap.get("executante");

                        // Each conflict names the closing (its identifier, or novo when unsaved),
                        // the person and the interval, with times shown as
                        // day/month/year-hour:minute.
                        msg += "\n-Fechamento " + (fechamento.getIdentificador() != null ? "Id. " + fechamento.getIdentificador() : "novo") + "\n"
                                + "Executante " + executante.getPessoa().getNome() + "\n"
                                + "Horário: " + DateUtil.dateToStr(new Date(executante.getDataHoraInicio().getTime()), "dd/MM/yyyy-HH:mm")
                                + " - " + DateUtil.dateToStr(new Date(executante.getDataHoraFinal().getTime()), "dd/MM/yyyy-HH:mm") + "\n";

                    }
                    ContatoDialogsHelper.showBigInfo(msg, "Conflito de Horários");
                    return false;
                }
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao validar se o Executante está em outros Fechamentos de OS ao mesmo tempo!");
                return false;
            }
        }

        // With Fechar OS checked, every service needs a derived status; a null from getStatus
        // blocks closing.
        retValue = validaServicosExecutados(vo);
        if (!retValue) {
            ContatoDialogsHelper.showError("Não é possível fechar uma OS sem informar a execução dos Procedimentos!");
            return false;
        }

        // A closing generated from this one blocks saving with Fechar OS unchecked; the generated
        // closing must be removed first.
        FechamentoOrdemServico fechamento = getFechamentoGerado();

        if (fechamento != null && !chcFecharOS.isSelected()) {
            DialogsHelper.showInfo("Existe um fechamento gerado pelo fechamento atual com id igual a " + fechamento.getIdentificador() + ".\n"
                    + "O mesmo deve ser ecluido para que seja possível cancelar o fechamento.");
            return false;
        }

        // Every material needs a real quantity above zero and a consumption type; internal
        // consumption also needs a requisition nature and a manufacturing lot. Example: a material
        // with quantity 0 stops the save with its product named in the message.
        for (ServicoProcedimento servicoProcedimento : vo.getServicoProcedimentos()) {

            for (Procedimento procedimento : servicoProcedimento.getProcedimento()) {
                for (ProdutoPrevManutencao pr : procedimento.getProdutosPrevisaoManutencao()) {
                    if (pr.getQtdReal() == null || pr.getQtdReal() <= 0) {
                        DialogsHelper.showInfo("Informe a quantidade utilizada para os itens ou remova-os.\nExemplo: " + pr.getGradeCor().getProdutoGrade().getProduto().toString());
                        return false;
                    }
                    if (pr.getTipoMovProdutoCons() == null) {
                        DialogsHelper.showInfo("Informe o tipo de consumo.");
                        return false;
                    }
                    if (isEquals(pr.getTipoMovProdutoCons(), EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO.getValue())) {
                        if (pr.getNaturezaRequisicao() == null) {
                            DialogsHelper.showInfo("Informe a natureza de requisicao.");
                            return false;
                        }
                        if (pr.getLoteFabricacao() == null) {
                            DialogsHelper.showInfo("Informe o lote de fabricacao.");
                            return false;
                        }
                    }

                }
            }

        }

        // Collection rows are checked only when the collection checkbox is selected, which follows
        // the option loaded in clearScreen.
        if (chkGerarColetaAutFechamOS.isSelected()) {
            for (FechamOrdemServicoColeta f : vo.getFechamOrdemServicoColeta()) {
                retValue = TextValidation.validateRequired(f.getTipoPontoControle());
                if (!retValue) {
                    ContatoDialogsHelper.showError("Informe o Tipo Ponto de Controle para cada Coleta!");
                    return false;
                }

                retValue = TextValidation.validateRequired(f.getDataHoraColeta());
                if (!retValue) {
                    ContatoDialogsHelper.showError("Informe a Data e Hora para cada Coleta!");
                    return false;
                }

                retValue = TextValidation.validateRequired(f.getValorColeta());
                if (!retValue) {
                    ContatoDialogsHelper.showError("Informe o Valor para cada Coleta!");
                    return false;
                }

                // The value is compared with its fraction kept. A value such as 0.5 is therefore
                // accepted.
                if (f.getValorColeta().doubleValue() <= 0.0) {
                    ContatoDialogsHelper.showError("O valor da Coleta deverá ser maior que 0 para cada Coleta!");
                    return false;
                }
            }
        }

        // Only an order with status ABERTO and Fechar OS checked prompts; answer 0 saves and any
        // other answer cancels. retValue is true here, because every failed check above has
        // already returned. Orders with any other status pass without a prompt.
        if (vo.getOrdemServico().getStatus().equals(EnumConstStatusOrdemServico.ABERTO.getValue())) {
            return vo.getOsFechada() == 1 ? 0 == ContatoDialogsHelper.showQuestion("Deseja fechar a Ordem de Serviço?\n") : retValue;
        } else {
            return true;
        }
    }

    /**
     * Routes clicks from the buttons registered in initListeners; a source not listed here is
     * ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAddProcedimentos)) {
            linkAndAddProcedimento();
        } else if (e.getSource().equals(btnRemoveProcedimento)) {
            unLinkAndRemoveProcedimento();
        } else if (e.getSource().equals(btnRemoveProduto)) {
            unLinkAndRemoveProduto();
        } else if (e.getSource().equals(btnRemoveServico)) {
            removeServico();
        } else if (e.getSource().equals(btnAddExecutante)) {
            pesquisarPessoa();
        } else if (e.getSource().equals(btnAddColaborador)) {
            pesquisarColaboradores();
        } else if (e.getSource().equals(btnRemoveOcorrenciaCausa)) {
            unLinkAndRemoveOcorrenciaCausa();
        } else if (e.getSource().equals(btnAdicionarParada)) {
            adicionarParadaAtivo();
        } else if (e.getSource().equals(btnAdicionarTipoPontoControle)) {
            adicionarTipoPontoControle();
        } else if (e.getSource().equals(btnRemoverTipoPontoControle)) {
            removerTipoPontoControle();
        }
    }

    /**
     * Lets the user pick collaborators and adds them as executors. When collaborators of other
     * companies are allowed the finder runs through findWithouFixedRest, otherwise through find;
     * rows are added only when the pick produced at least one executor.
     */
    private void pesquisarColaboradores() {
        OpcoesManutencEquip opcoes = StaticObjects.getOpcoesManutencEquip();
        List objects = new LinkedList<>();
        if (TMethods.isAffirmative(opcoes.getPermitirColaboradoresOutrasEmp())) {
            objects = FinderFrame.findWithouFixedRest(DAOFactory.getInstance().getColaboradorDAO());
        } else {
            objects = FinderFrame.find(DAOFactory.getInstance().getColaboradorDAO());
        }

        List<Executante> executantes = buildExecutantes(objects);
        if (ToolMethods.isWithData(executantes)) {
            tblExecutante.addRowsWithoutValidation(executantes, true);
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
    }

    /**
     * Converts the objects picked by a table's insert button into the row type of that table;
     * returning null adds nothing. Services become new ServicoProcedimento rows, executors go
     * through buildExecutantes, and materials and occurrences need exactly one selected service,
     * plus one selected procedure for materials, before they are created.
     */
    @Override
    public List transformObject(Component source, List<Object> objects) {
        if (source.equals(tblServicos)) {
            // Each picked service gets a fresh wrapper with the logged company and the current
            // date, and no procedures yet.
            List<ServicoProcedimento> servicosProcedimentos = new ArrayList<>();
            for (Object o : objects) {
                ServicoManutencao servico = (ServicoManutencao) o;
                ServicoProcedimento servicoProcedimento = new ServicoProcedimento();
                servicoProcedimento.setEmpresa(StaticObjects.getLogedEmpresa());
                servicoProcedimento.setDataCadastro(new Date());
                servicoProcedimento.setServico(servico);
                servicosProcedimentos.add(servicoProcedimento);
            }
            return servicosProcedimentos;

        } else if (source.equals(tblProdutos)) {
            if (tblServicos.getSelectedObject() == null) {
                ContatoDialogsHelper.showInfo("Primeiramente selecione um Serviço!");
                return null;
            }
            if (tblServicos.getSelectedObjects().size() > 1) {
                ContatoDialogsHelper.showInfo("Selecione apenas um Serviço de cada vez para adicionar produtos!");
                return null;
            }
            if (tblProcedimentos.getSelectedObject() == null) {
                ContatoDialogsHelper.showInfo("Primeiro selecione um Procedimento!");
                return null;
            }
            if (tblProcedimentos.getSelectedObjects().size() > 1) {
                ContatoDialogsHelper.showInfo("Selecione apenas um Procedimento de cada vez para adicionar materiais!");
                return null;
            }

            List<ProdutoPrevManutencao> produtosPrevManutencao = new ArrayList<>();

            // New materials get the stock centre from the options, the selected procedure and
            // aggregate payment flag 1, but no real quantity, so validaDataReal blocks saving
            // until one is entered.
            for (Object o : objects) {
                ProdutoPrevManutencao produtoPrev = new ProdutoPrevManutencao();
                produtoPrev.setDataCadastro(new Date());
                produtoPrev.setEmpresa(StaticObjects.getLogedEmpresa());
                produtoPrev.setGradeCor((GradeCor) o);
                produtoPrev.setCentroEstoque(StaticObjects.getOpcoesManutencEquip().getCentroEstoque());
                produtoPrev.setProcedimento((Procedimento) tblProcedimentos.getSelectedObject());
                produtoPrev.setGerarPagamentoAgregado((short) 1);
                produtosPrevManutencao.add(produtoPrev);
            }
            return produtosPrevManutencao;

        } else if (source.equals(tblExecutante)) {

            return buildExecutantes(objects);

        } else if (source.equals(tblOcorrenciaCausa)) {
            if (tblServicos.getSelectedObject() == null) {
                ContatoDialogsHelper.showInfo("Primeiramente selecione um Serviço!");
                return null;
            }
            if (tblServicos.getSelectedObjects().size() > 1) {
                ContatoDialogsHelper.showInfo("Selecione apenas um Serviço de cada vez para adicionar ocorrências!");
                return null;
            }

            // Each new occurrence is linked to the selected service; its cause stays empty, and
            // validaOcorrenciaCausa requires it before saving.
            ServicoProcedimento servProcSelected = (ServicoProcedimento) tblServicos.getSelectedObject();
            List<OcorrenciaCausa> ocorrenciasCausas = new ArrayList<>();
            for (Object o : objects) {
                OcorrenciaCausa oc = new OcorrenciaCausa();
                oc.setDataCadastro(new Date());
                oc.setEmpresa(StaticObjects.getLogedEmpresa());
                oc.setOcorrencia((Ocorrencia) o);
                oc.setServicoProcedimento(servProcSelected);
                ocorrenciasCausas.add(oc);
            }

            return ocorrenciasCausas;

        }

        // Any other source table gets null, so its insert adds nothing.
        return null;
    }

    /**
     * Wraps picked objects into new executors for the logged company. A Colaborador supplies its
     * person, its hourly value and the collaborator link; any other object is cast to Pessoa and
     * gets no values, so its hourly value and total must be entered in the table to pass
     * validaValorExecutante.
     */
    private List<Executante> buildExecutantes(List objects) {
        List<Executante> executantes = new ArrayList<>();
        for (Object o : objects) {
            Executante e = new Executante();
            e.setDataCadastro(new Date());
            e.setEmpresa(StaticObjects.getLogedEmpresa());
            if (o instanceof Colaborador) {
                Colaborador colaborador = (Colaborador) o;
                e.setPessoa(colaborador.getPessoa());
                e.setValorHora(colaborador.getValorPorHora());
                e.setValorHora(colaborador.getValorPorHora());
                e.setColaborador(colaborador);
            } else {
                e.setPessoa((Pessoa) o);

            }
            executantes.add(e);
        }

        return executantes;
    }

    /**
     * Appends a new procedure to the selected service's own procedure list and to the table, so
     * the service carries it even before the table is read again.
     */
    private void linkAndAddProcedimento() {
        if (tblServicos.getSelectedObject() == null) {
            ContatoDialogsHelper.showInfo("Primeiramente selecione um Serviço!");
            return;
        }
        if (tblServicos.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showInfo("Selecione apenas um Serviço de cada vez para adicionar procedimentos!");
            return;
        }

        ServicoProcedimento ServProcSelected = (ServicoProcedimento) tblServicos.getSelectedObject();

        Procedimento procedimento = new Procedimento();
        procedimento.setDataCadastro(new Date());
        procedimento.setEmpresa(StaticObjects.getLogedEmpresa());
        procedimento.setServicoProcedimento(ServProcSelected);
        ServProcSelected.getProcedimento().add(procedimento);

        tblProcedimentos.addRows(Arrays.asList(procedimento), true);

    }

    /**
     * Removes the selected service unless it came from the order's diagnosis. The procedure,
     * material and occurrence tables are cleared afterwards, since they showed children of the
     * removed row.
     */
    private void removeServico() {
        ServicoProcedimento serv = (ServicoProcedimento) tblServicos.getSelectedObject();
        if (serv == null) {
            ContatoDialogsHelper.showError("Selecione um Serviço!");
            return;
        }
        if (serv.getDiagnosticoOSServico() != null) {
            ContatoDialogsHelper.showError("Não é possível remover um servico gerado por um diagnostico!");
            return;
        }
        tblServicos.deleteSelectedRowsFromStandardTableModel();
        tblProcedimentos.clear();
        tblProdutos.clear();
        tblOcorrenciaCausa.clear();
    }

    /**
     * Removes the selected procedure unless it came from the diagnosis, then clears the materials
     * table that belonged to it.
     */
    private void unLinkAndRemoveProcedimento() {
        if (tblProcedimentos.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Procedimento!");
            return;
        }
        if (tblServicos.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Serviço!");
            return;
        }
        if (tblServicos.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Selecione apenas um Serviço!");
            return;
        }

        Procedimento p = (Procedimento) tblProcedimentos.getSelectedObject();

        if (p.getDiagnosticoOSServProc() != null) {
            ContatoDialogsHelper.showError("Não é possível remover um procedimento gerado por um diagnostico!");
            return;
        }

        tblProcedimentos.deleteSelectedRowsFromStandardTableModel();
        tblProdutos.clear();
    }

    /**
     * Removes the selected material unless it is tied to a diagnosis item; such rows are created
     * by newProdutoPrevManutencao.
     */
    private void unLinkAndRemoveProduto() {
        if (tblProdutos.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Material!");
            return;
        }

        if (tblProcedimentos.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Selecione apenas um Procedimento!");
            return;
        }

        ProdutoPrevManutencao p = (ProdutoPrevManutencao) tblProdutos.getSelectedObject();
        if (p.getItemDiagnostico() != null) {
            ContatoDialogsHelper.showError("Não é possível remover um item gerado por um diagnostico!");
            return;
        }

        tblProdutos.deleteSelectedRowsFromStandardTableModel();
    }

    private void unLinkAndRemoveOcorrenciaCausa() {
        if (tblOcorrenciaCausa.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione uma Ocorrência!");
            return;
        }
        if (tblServicos.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Serviço!");
            return;
        }

        if (tblServicos.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Selecione apenas um Serviço!");
            return;
        }

        // Answer 0 of the question confirms removal; any other answer leaves the rows in place.
        if (0 == ContatoDialogsHelper.showQuestion("Remover os itens?")) {
            ServicoProcedimento servico = (ServicoProcedimento) tblServicos.getSelectedObject();
            tblOcorrenciaCausa.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * An executor passes only with both times set, neither time after the current moment, and the
     * end strictly after the start. Example: start 08:00 and end 08:00 fails because the times are
     * equal.
     */
    private Boolean validaDataHoraExecutante(List<Executante> executantes) {
        for (Executante executante : executantes) {
            if (executante.getDataHoraInicio() == null
                    || executante.getDataHoraInicio().after(new Date())
                    || executante.getDataHoraFinal() == null
                    || executante.getDataHoraFinal().after(new Date())
                    || executante.getDataHoraFinal().before(executante.getDataHoraInicio())
                    || executante.getDataHoraFinal().equals(executante.getDataHoraInicio())) {

                return false;
            }
        }
        return true;
    }

    /**
     * Fails on the first material with no real quantity; services or procedures with empty lists
     * pass.
     */
    private Boolean validaDataReal(List<ServicoProcedimento> servicoProcedimentos) {
        for (ServicoProcedimento servicoProcedimento : servicoProcedimentos) {
            for (Procedimento procedimento : servicoProcedimento.getProcedimento()) {
                for (ProdutoPrevManutencao produtoPrevManutencao : procedimento.getProdutosPrevisaoManutencao()) {
                    if (produtoPrevManutencao.getQtdReal() == null) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void setFieldsForOSFrame() {
        this.putClientProperty("ACCESS", 0);
    }

    /**
     * Loads a closing given by another frame: the object is initialised, made current and shown,
     * without going through the panel's own search.
     */
    public void setFechamentoForOSFrame(final FechamentoOrdemServico fechamentoOrdemServico) {
        initializeObject(fechamentoOrdemServico);
        this.currentObject = fechamentoOrdemServico;
        currentObjectToScreen();
    }

    /**
     * With Fechar OS checked every service needs a non-null executado; with it unchecked the check
     * always passes.
     */
    private Boolean validaServicosExecutados(FechamentoOrdemServico vo) {
        if (vo.getOsFechada() == 1) {
            for (ServicoProcedimento servicoProcedimento : vo.getServicoProcedimentos()) {
                if (servicoProcedimento.getExecutado() == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Every occurrence of every service must have its cause filled before saving.
     */
    private Boolean validaOcorrenciaCausa(List<ServicoProcedimento> servicoProcedimentos) {
        for (ServicoProcedimento servicoProcedimento : servicoProcedimentos) {
            for (OcorrenciaCausa ocorrenciaCausa : servicoProcedimento.getOcorrenciaCausa()) {
                if (ocorrenciaCausa.getCausa() == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Collects time conflicts of the same person. Within this closing, for more than one executor,
     * each pair with the same person is tested: an executor is flagged when its start or end falls
     * inside the other's range, ends included. Example: 08:00 to 12:00 and 09:00 to 10:00 flags
     * the second, whose start lies in the first range. Conflicts with other orders from
     * OrdemServicoUtilities are appended afterwards.
     */
    private List<HashMap> validaExecutanteEmOutrasOS(List<Executante> executantes) throws ExceptionService {
        List<HashMap> toReturn = new ArrayList<>();

        if (executantes.size() > 1) {
            for (Executante executante1 : executantes) {
                for (Executante executante2 : executantes) {
                    // Skips the comparison of an executor with itself, as decided by equals.
                    if (executante1.equals(executante2)) {
                        continue;
                    }

                    if (executante1.getPessoa().equals(executante2.getPessoa())) {
                        if (dateBetween(executante1.getDataHoraInicio(), executante2.getDataHoraInicio(), executante2.getDataHoraFinal())
                                || dateBetween(executante1.getDataHoraFinal(), executante2.getDataHoraInicio(), executante2.getDataHoraFinal())) {

                            HashMap hashMap = new HashMap();
                            hashMap.put("executante", executante1);
                            hashMap.put("fechamento", currentObject);

                            // Each executor is reported once per closing, however many partners it
                            // overlaps, because maps with the same two entries are equal.
                            if (!toReturn.contains(hashMap)) {
                                toReturn.add(hashMap);
                            }
                        }
                    }

                }
            }
        }

        toReturn.addAll(OrdemServicoUtilities.findExecutanteOcupadoEmOutraOS(executantes, (FechamentoOrdemServico) currentObject));

        return toReturn;
    }

    /**
     * Inclusive range test. Example: 10:00 lies in 08:00 to 10:00, since equality with either end
     * counts.
     */
    private Boolean dateBetween(Date date, Date inicialTarget, Date finalTarget) {
        return ((date.equals(inicialTarget) || date.after(inicialTarget))
                && (date.equals(finalTarget) || date.before(finalTarget)));
    }

    /**
     * Gives other code the material row currently selected in the materials table, or null when
     * none is.
     */
    public ProdutoPrevManutencao getProdutoPrevManutencaoSelected() {
        return (ProdutoPrevManutencao) tblProdutos.getSelectedObject();
    }

    /**
     * An executor is invalid when its hourly value or total is null, or when either is 0.0 and the
     * order's service type is not 5; type 5 accepts zeros but never nulls. It follows executor,
     * closing, order and service type, so it relies on the back reference set by getExecutantes.
     */
    private List<Executante> validaValorExecutante(List<Executante> executantes) {
        List<Executante> executantesInvalidos = new ArrayList<>();

        for (Executante executante : executantes) {
            Short tipoServicoOS = executante.getFechamentoOrdemServico().getOrdemServico().getTipoServico().getTipoServicoOS();
            boolean tipoServicoNaoObrigarValorHFechamento = isEquals(tipoServicoOS, (short) 5);
            if ((executante.getValorHora() == null
                    || (executante.getValorHora().equals(0.0) && !tipoServicoNaoObrigarValorHFechamento))
                    || (executante.getValorTotal() == null
                    || (executante.getValorTotal().equals(0.0) && !tipoServicoNaoObrigarValorHFechamento))) {
                executantesInvalidos.add(executante);
            }
        }

        return executantesInvalidos;
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    private void enableDisableDataParada(Object change) {
        OrdemServico os = (OrdemServico) change;
        if (os == null) {
            return;
        }

        BasePanel basePanel = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (basePanel.getCurrentState() != 0
                && !(basePanel instanceof OrdemServicoFrame)) {
            if (os.getPlanosManutencaoAtivo() != null && os.getPlanosManutencaoAtivo().isEmpty()) {
            }
            return;
        }
    }

    /**
     * Reacts to a new order in the finder. First it looks for closings already stored for that
     * order's identifier; if one exists the user is told its identifier and the finder is cleared.
     * Otherwise the service rows are rebuilt from scratch: diagnosis services first, then services
     * imported from maintenance plans, replacing whatever the table held.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlOs)) {
            try {
                OrdemServico os = (OrdemServico) pnlOs.getCurrentObject();
                List<FechamentoOrdemServico> fechamentos = (List<FechamentoOrdemServico>) Service.simpleFindByCriteria(CoreDAOFactory.getInstance()
                        .getDAOFechamentoOrdemServicoCore(), "ordemServico.identificador", os.getIdentificador(), 0, null, true);
                if (fechamentos != null && !fechamentos.isEmpty()) {
                    DialogsHelper.showInfo("Já existe um fechamento para a ordem de serviço informada com id " + fechamentos.get(0).getIdentificador());
                    pnlOs.clear();
                    return;
                }
            } catch (ExceptionService ex) {
                DialogsHelper.showError("Erro ao validar ordem de serviço");
                this.logger.error(ex.getMessage(), ex);
            }

            try {
                OrdemServico os = (OrdemServico) change;
                enableDisableDataParada(change);
                // Both builders append to this shared list, so diagnosis services come before plan
                // services in the table.
                List aux = new LinkedList();
                atualizarDiagnosticoFechamento(os, aux);
                adicionarPlanoManutencaoFechamento(os, aux);
                // Clearing first drops any service rows the user added before picking the order.
                tblServicos.clear();
                tblServicos.addRowsToStandardTableModel(aux);
            } catch (ExceptionService ex) {
                this.logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao atualizar o fechamento com o diagnostico.");
                pnlOS.clear();
            }
        }
    }

    /**
     * Accepts every order; the one-closing-per-order rule is enforced in objectFindChanged.
     */
    @Override
    public boolean isValidEntity(Object object, Object source) {
        return true;
    }

    /**
     * Adds the executor totals, skipping nulls, and the totals of the items of the consumption
     * record when one is set. Example: executor totals 125.0 and null with items of 30.0 and 20.0
     * give 175.0.
     */
    private Double getVlrCustoTotal(FechamentoOrdemServico vo) {
        double vlr = 0.0;
        for (Executante e : vo.getExecutantes()) {
            if (e.getValorTotal() != null) {
                vlr += e.getValorTotal();
            }
        }

        if (vo.getConsumoAtivo() != null) {
            for (ItemConsumoAtivo it : vo.getConsumoAtivo().getItemConsumoAtivo()) {
                vlr = vlr + it.getValorTotal();
            }
        }

        return vlr;

    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Focus loss on either collaborator field runs its lookup; other sources are ignored.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdColaborador)) {
            addColaboradorPorId(txtIdColaborador.getLong());
        } else if (e.getSource().equals(txtNumRegistroColaborador)) {
            addColaboradorNumRegistro();
        }
    }

    /**
     * Looks up a collaborator by identifier, restricted to the logged company unless collaborators
     * of other companies are allowed, and adds it as an executor. A value of 0 does nothing; when
     * no collaborator is found an error is shown and the field is cleared.
     */
    private void addColaboradorPorId(Long idColaborador) {
        if (idColaborador != 0l) {
            try {
                BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOColaborador().getVOClass());
                bc.and().equal("identificador", idColaborador);

                OpcoesManutencEquip opcoes = StaticObjects.getOpcoesManutencEquip();
                if (!TMethods.isAffirmative(opcoes.getPermitirColaboradoresOutrasEmp())) {
                    bc.and().equal("empresa", StaticObjects.getLogedEmpresa());
                }

                Colaborador colaborador = (Colaborador) Service.executeSearchUniqueResult(bc);
                if (colaborador != null) {
                    tblExecutante.addRowsWithoutValidation(buildExecutantes(Arrays.asList(colaborador)), true);
                } else {
                    ContatoDialogsHelper.showError("Colaborador não encontrado!");
                    txtIdColaborador.clear();
                }
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao pesquisar Colaborador!");
                logger.error(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Adds a person by primary key as an executor; the collaborator id field is cleared whether or
     * not anything was found.
     */
    private void addPessoaPorId(Long idPessoa) {
        if (idPessoa != 0l) {
            try {
                Pessoa pessoa = (Pessoa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPessoaDAO(), idPessoa);
                if (pessoa != null) {
                    tblExecutante.addRowsWithoutValidation(buildExecutantes(Arrays.asList(pessoa)), true);
                } else {
                    ContatoDialogsHelper.showError("Pessoa não encontrada!");
                }
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao pesquisar Pessoa!");
                logger.error(ex.getMessage(), ex);
            }
        }
        txtIdColaborador.clear();
    }

    /**
     * Looks up a collaborator by registration number, with the same company restriction as the id
     * lookup. Empty text does nothing; after a found or not-found result the field is emptied,
     * while a search error leaves the text in place.
     */
    private void addColaboradorNumRegistro() {
        try {
            String numeroRegistro = txtNumRegistroColaborador.getText();
            if (numeroRegistro == null || numeroRegistro.isEmpty()) {
                return;
            }

            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOColaborador().getVOClass());
            bc.and().equal("numeroRegistro", numeroRegistro);

            OpcoesManutencEquip opcoes = StaticObjects.getOpcoesManutencEquip();
            if (!TMethods.isAffirmative(opcoes.getPermitirColaboradoresOutrasEmp())) {
                bc.and().equal("empresa", StaticObjects.getLogedEmpresa());
            }

            Colaborador colaborador = (Colaborador) Service.executeSearchUniqueResult(bc);
            if (colaborador != null) {
                tblExecutante.addRowsWithoutValidation(buildExecutantes(Arrays.asList(colaborador)), true);
            } else {
                DialogsHelper.showInfo("Nenhum colaborador encontrado para o número de registro informado!");
            }
            txtNumRegistroColaborador.setText("");
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao procurar por colaborador");
            this.logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Stop rows are capped at five. Example: with four rows a click adds the fifth; the next click
     * finds five, makes the button read only and adds nothing.
     */
    private void adicionarParadaAtivo() {
        if (tblHorasParada.getObjects().size() == 5) {
            btnAdicionarParada.setReadOnly();
            return;
        }

        tblHorasParada.addRow(new HoraParadaRetornoAtivo());
    }

    /**
     * Scans the stop rows and returns the code of the first bad row, or 2 when every row is
     * complete and ordered. Example: a row with a stop time and a return time earlier than it
     * yields 1. An empty list yields 2.
     */
    private Short validaHoraParada(FechamentoOrdemServico vo) {
        //0 - Deve informar a de retorno, 1 - A hora de retorno não pode ser inferior a hora de parada, 2 - ok, 3 - dever informar a data de parada/retorno
        for (HoraParadaRetornoAtivo hora : vo.getHoraParadaRetornoAtivo()) {
            if (ToolMethods.isNull(hora.getDataParadaAtivo())) {
                return 3;
            } else if (hora.getDataParadaAtivo() != null && hora.getDataRetornoAtivo() == null) {
                return 0;
            } else if (hora.getDataRetornoAtivo() != null && hora.getDataRetornoAtivo().before(hora.getDataParadaAtivo())) {
                return 1;
            }
        }
        return 2;
    }

    /**
     * Refuses to edit while a closing generated from this one exists. Otherwise, after the base
     * edit, the saved services are merged with the order's current diagnosis, a missing closing
     * date defaults to now, and the screen is redrawn.
     */
    @Override
    public void editAction() throws ExceptionService {
        FechamentoOrdemServico fechamento = getFechamentoGerado();
        if (fechamento != null) {
            throw new ExceptionService("Existe um fechamento gerado pelo fechamento atual com id " + fechamento.getIdentificador() + "\n"
                    + " O fechamento gerado deve ser excluido para que seja possível editar o fechamento atual.");
        }

        super.editAction();
        if (currentObject == null) {
            return;
        }

        fechamento = (FechamentoOrdemServico) currentObject;
        // Merging into the saved list reuses services and procedures already linked to the
        // diagnosis, so they are not duplicated, but their diagnosis materials are rebuilt by
        // addItens.
        atualizarDiagnosticoFechamento(fechamento.getOrdemServico(), fechamento.getServicoProcedimentos());
        if (fechamento.getDataFechamento() == null) {
            fechamento.setDataFechamento(new Date());
        }
        currentObjectToScreen();
    }

    /**
     * Only pre-fills the closing date with the current date when a new record starts.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataFechamento.setCurrentDate(new Date());
    }

    /**
     * Opens the shared report window with the individual closing report as its panel.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual Simples", new RelatorioFechamentoOrdemServicoFrame());
        relatorio.setVisible(true);
    }

    /**
     * Asks the service for a closing generated from the current one. An unsaved closing, with a
     * null identifier, skips the call and returns null; a service error is shown and also yields
     * null, so callers then act as if none existed.
     */
    private FechamentoOrdemServico getFechamentoGerado() {
        FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;

        FechamentoOrdemServico fechamentoGerado = null;
        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("idFechamento", vo.getIdentificador());

        if (vo.getIdentificador() != null) {
            try {
                fechamentoGerado = (FechamentoOrdemServico) ServiceFactory.getServiceFechamentoOrdemServico()
                        .execute(context, "getFechamentoGerado");
            } catch (ExceptionService ex) {
                DialogsHelper.showError("Erro ao buscar dependências!");
                logger.error(ex.getMessage(), ex);
            }
        }
        return fechamentoGerado;
    }

    /**
     * For each service in the order's diagnosis, finds the closing service already linked to it or
     * creates one with executado 0 and appends it to the given list, which is changed in place.
     * Procedures and materials are then merged by addProcedimentos. A null order or an order with
     * no diagnosis changes nothing.
     */
    private void atualizarDiagnosticoFechamento(OrdemServico os, List<ServicoProcedimento> servicosProcedimentos) throws ExceptionService {
        if (os == null) {
            return;
        }
        DiagnosticoOSAtivo d = os.getDiagnosticoOSAtivo();
        if (d != null) {
            for (DiagnosticoOSAtivoServico dServ : d.getServicos()) {
                List<ServicoProcedimento> filtered = servicosProcedimentos.stream().filter(item -> dServ.equals(item.getDiagnosticoOSServico())).collect(Collectors.toList());
                ServicoProcedimento found = null;
                if (filtered.isEmpty()) {
                    found = new ServicoProcedimento();
                    found.setDataCadastro(new Date());
                    found.setEmpresa(StaticObjects.getLogedEmpresa());
                    found.setExecutado((short) 0);
                    found.setDiagnosticoOSServico(dServ);
                    found.setServico(dServ.getServico());
                    servicosProcedimentos.add(found);
                } else {
                    found = filtered.get(0);
                }
                addProcedimentos(dServ, found);
            }
        }
    }

    /**
     * Same matching for procedures: an existing procedure linked to the diagnosis procedure is
     * reused, otherwise one is created with executado 0 and the diagnosis observation as its
     * description, and appended to the service's list.
     */
    private void addProcedimentos(DiagnosticoOSAtivoServico dServ, ServicoProcedimento servProc) throws ExceptionService {
        for (DiagnosticoOSAtivoServProc procedimento : dServ.getProcedimentos()) {
            List<Procedimento> filtered = servProc.getProcedimento().stream()
                    .filter(item -> procedimento.equals(item.getDiagnosticoOSServProc())).collect(Collectors.toList());
            Procedimento found = null;
            if (filtered.isEmpty()) {
                found = new Procedimento();
                found.setDataCadastro(new Date());
                found.setEmpresa(StaticObjects.getLogedEmpresa());
                found.setExecutado((short) 0);
                found.setDiagnosticoOSServProc(procedimento);
                found.setDescricao(procedimento.getObservacaoProcedimento());
                found.setServicoProcedimento(servProc);
                servProc.getProcedimento().add(found);
            } else {
                found = filtered.get(0);
            }
            addItens(procedimento, found);
        }
    }

    /**
     * Every material of the procedure is dropped first, whether it came from the diagnosis or was
     * added by hand, and then rebuilt from the diagnosis items. Each item can add rows from
     * requisitions, from transfers and from direct stock.
     */
    private void addItens(DiagnosticoOSAtivoServProc dServ, Procedimento procedimento) throws ExceptionService {
        procedimento.getProdutosPrevisaoManutencao().clear();
        for (DiagnosticoOSAtivoItens item : dServ.getItens()) {
            addItensReqAtendidos(item, procedimento);
            addItensTransfAtendidos(item, procedimento);
            addItensSemPedOuAtend(item, procedimento);
        }
    }

    /**
     * For an item with an almoxarifado request, every requisition grade attached to a served
     * request grade becomes a material with that grade's lot and quantity, the requisition's
     * nature, and the consumption type for internal use without stock decrease.
     */
    private void addItensReqAtendidos(DiagnosticoOSAtivoItens item, Procedimento procedimento) {
        if (item.getItemPedidoAlmoxarifado() == null) {
            return;
        }
        ItemPedidoAlmoxarifado itAlmox = item.getItemPedidoAlmoxarifado();
        for (GradeItemPedidoAlmoxarifado gradeItemPedidoAlmoxarifado : itAlmox.getGradesItensAlmoxarifado()) {
            if (gradeItemPedidoAlmoxarifado.getAtendimentoPedAlmoxItemGrade() != null) {
                for (ItemRequisicao itemRequisicao : gradeItemPedidoAlmoxarifado.getAtendimentoPedAlmoxItemGrade().getItensRequisicao()) {
                    for (GradeItemRequisicao gradeItemRequisicao : itemRequisicao.getGradeItemRequisicao()) {
                        newProdutoPrevManutencao(item, procedimento, gradeItemRequisicao.getLoteFabricacao(), gradeItemRequisicao.getQuantidade(),
                                itemRequisicao.getNaturezaRequisicao(), EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO_SEM_BAIXA_EST.getValue());
                    }
                }
            }
        }
    }

    /**
     * Transfer grades attached to served request grades become internal consumption materials with
     * the transfer lot and quantity; the nature is looked up per product, so this step can throw.
     */
    private void addItensTransfAtendidos(DiagnosticoOSAtivoItens item, Procedimento procedimento) throws ExceptionService {
        if (item.getItemPedidoAlmoxarifado() == null) {
            return;
        }
        ItemPedidoAlmoxarifado itAlmox = item.getItemPedidoAlmoxarifado();
        for (GradeItemPedidoAlmoxarifado gradeItemPedidoAlmoxarifado : itAlmox.getGradesItensAlmoxarifado()) {
            if (gradeItemPedidoAlmoxarifado.getAtendimentoPedAlmoxItemGrade() != null) {
                for (ItemTransfCentroEstoque itemTransf : gradeItemPedidoAlmoxarifado.getAtendimentoPedAlmoxItemGrade().getItemTransfCentroEst()) {
                    for (GradeItemTransfCentroEstoque gradeItemTransf : itemTransf.getGradeItemTransCentroEst()) {
                        newProdutoPrevManutencao(item, procedimento, gradeItemTransf.getLoteFabricacao(), gradeItemTransf.getQuantidade(),
                                getNatRequisicao(itemTransf.getProduto()), EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO.getValue());
                    }
                }
            }
        }
    }

    /**
     * Gets the first requisition nature for the product and the logged company from the Spring
     * service. A missing configuration becomes an ExceptionService with the formatted message,
     * which aborts the whole diagnosis merge; objectFindChanged reports it.
     */
    private NaturezaRequisicao getNatRequisicao(Produto p) throws ExceptionService {
        try {
            ServiceNaturezaRequisicaoImpl service = ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
            return service.getFirstOrThrow(p, getLoggedEmpresa());
        } catch (ExceptionParamCtbRequisicao ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getFormattedMessage(), ex);
        }
    }

    /**
     * Creates one diagnosis-linked material; both planned and real quantity are set to the given
     * quantity, so the quantity checks in isValidBeforeSave pass without edits. The diagnosis link
     * is what stops unLinkAndRemoveProduto from removing it.
     */
    private void newProdutoPrevManutencao(DiagnosticoOSAtivoItens item, Procedimento procedimento, LoteFabricacao loteFabricacao, Double quantidade, NaturezaRequisicao naturezaRequisicao, short tipoBaixa) {
        ProdutoPrevManutencao found = new ProdutoPrevManutencao();
        found.setDataCadastro(new Date());
        found.setEmpresa(StaticObjects.getLogedEmpresa());
        found.setGradeCor(item.getGradeCor());
        found.setItemDiagnostico(item);
        found.setProcedimento(procedimento);
        found.setTipoMovProdutoCons(tipoBaixa);
        found.setLoteFabricacao(loteFabricacao);
        found.setQtdPrevista(quantidade);
        found.setQtdReal(quantidade);
        found.setNaturezaRequisicao(naturezaRequisicao);
        found.setTipoMovProdutoCons(tipoBaixa);

        procedimento.getProdutosPrevisaoManutencao().add(found);
    }

    /**
     * Items whose almoxarifado request is already served at item level are skipped. Otherwise one
     * internal consumption material is created with the diagnosis quantity and the best lot from
     * own-stock centres; when no lot is found the lot stays null, and the lot check in
     * isValidBeforeSave then blocks saving until one is set.
     */
    private void addItensSemPedOuAtend(DiagnosticoOSAtivoItens item, Procedimento procedimento) throws ExceptionService {
        if (item.getItemPedidoAlmoxarifado() != null && item.getItemPedidoAlmoxarifado().getAtendPedidoAlmoxItem() != null) {
            return;
        }
        LoteFabricacao lote = null;
        try {
            lote = LoteFabricacaoUtilities.findLotesMelhorLoteFab(item.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
        }
        newProdutoPrevManutencao(item, procedimento, lote, item.getQuantidade(), getNatRequisicao(item.getGradeCor().getProdutoGrade().getProduto()),
                EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO.getValue());
    }

    /**
     * Adds a blank collection row to be filled in the table.
     */
    private void adicionarTipoPontoControle() {
        tblTipoPontoControle.addRow(new FechamOrdemServicoColeta());
    }

    private void removerTipoPontoControle() {
        tblTipoPontoControle.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Offers to import services from the order's maintenance plans. Nothing happens for a null
     * order or an empty plan list, and answer 1 declines. Each service template in each executor
     * sector of each plan becomes a new service with executado 0 and no diagnosis link, so these
     * rows can be removed by hand.
     */
    private void adicionarPlanoManutencaoFechamento(OrdemServico os, List<ServicoProcedimento> servicosProcedimentos) {
        if (os == null || os.getPlanosManutencaoAtivo() != null && os.getPlanosManutencaoAtivo().isEmpty()) {
            return;
        }

        int ret = DialogsHelper.showQuestion("Deseja importar o(s) Planejamento(s) do(s) Plano(s) de Manutenção?");
        if (ret == 1) {
            return;
        }

        for (PlanoManutencaoAtivo p : os.getPlanosManutencaoAtivo()) {
            for (SetorExecutanteServicos s : p.getSetorExecutantesServicos()) {
                for (PreServicoProcedimento ps : s.getPreServicoProcedimentos()) {
                    ServicoProcedimento servico = new ServicoProcedimento();
                    servico.setDataCadastro(new Date());
                    servico.setEmpresa(StaticObjects.getLogedEmpresa());
                    servico.setExecutado((short) 0);
                    servico.setDiagnosticoOSServico(null);
                    servico.setServico(ps.getServico());
                    addProcedimentosPlanoManutencao(ps, servico);
                    servicosProcedimentos.add(servico);
                }
            }
        }

    }

    /**
     * Each procedure template becomes a procedure with executado 0, the template description and
     * no diagnosis link, and its materials are built right after it is attached.
     */
    private void addProcedimentosPlanoManutencao(PreServicoProcedimento ps, ServicoProcedimento servico) {
        for (PreProcedimento p : ps.getPreProcedimento()) {
            Procedimento procedimento = new Procedimento();
            procedimento.setDataCadastro(new Date());
            procedimento.setEmpresa(StaticObjects.getLogedEmpresa());
            procedimento.setExecutado((short) 0);
            procedimento.setDiagnosticoOSServProc(null);
            procedimento.setDescricao(p.getDescricao());
            procedimento.setServicoProcedimento(servico);

            servico.getProcedimento().add(procedimento);
            addItensPlanoManutencao(p, procedimento);
        }
    }

    /**
     * Replaces the procedure's materials with one per template, carrying only the planned
     * quantity; the real quantity stays empty, so validaDataReal blocks saving until it is
     * entered.
     */
    private void addItensPlanoManutencao(PreProcedimento pp, Procedimento procedimento) {
        List<ProdutoPrevManutencao> produtosPrevManutencao = new ArrayList<>();
        for (PreProdutoPrevManutencao p : pp.getPreProdutosPrevisaoManutencao()) {
            ProdutoPrevManutencao produtoPrev = new ProdutoPrevManutencao();
            produtoPrev.setDataCadastro(new Date());
            produtoPrev.setEmpresa(StaticObjects.getLogedEmpresa());
            produtoPrev.setGradeCor(p.getGradeCor());
            // The material's procedure is the procedure being built. The procedure passed in
            // receives the list below.
            produtoPrev.setProcedimento(procedimento);
            produtoPrev.setGerarPagamentoAgregado((short) 1);
            produtoPrev.setQtdPrevista(p.getQtdPrevista());
            produtosPrevManutencao.add(produtoPrev);
        }

        procedimento.setProdutosPrevisaoManutencao(produtosPrevManutencao);
    }

    /**
     * Adds a blank extra-cost row to be filled in the table.
     */
    private void adicionarOutrosValores() {
        tblOutroServicos.addRow(new OutrosValoresFechOS());
    }

    private void removerOutrosValores() {
        tblOutroServicos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Opens the person finder through findWithouFixedRest and adds the picked people as executors
     * without values; the list goes to the table even when the pick was empty.
     */
    private void pesquisarPessoa() {
        List objects = FinderFrame.findWithouFixedRest(DAOFactory.getInstance().getPessoaDAO());

        List<Executante> executantes = buildExecutantes(objects);
        tblExecutante.addRowsWithoutValidation(executantes, true);
    }

    private contato.swing.ContatoButton btnAddColaborador;
    private contato.swing.ContatoButton btnAddExecutante;
    private contato.swing.ContatoButton btnAddOcorrenciaCausa;
    private contato.swing.ContatoButton btnAddOutrosValores;
    private contato.swing.ContatoNewButton btnAddProcedimentos;
    private contato.swing.ContatoButton btnAddProduto;
    private contato.swing.ContatoButton btnAddServico;
    private contato.swing.ContatoNewButton btnAdicionarParada;
    private contato.swing.ContatoNewButton btnAdicionarTipoPontoControle;
    private contato.swing.ContatoButton btnRemoveExecutante;
    private contato.swing.ContatoButton btnRemoveOcorrenciaCausa;
    private contato.swing.ContatoButton btnRemoveProcedimento;
    private contato.swing.ContatoButton btnRemoveProduto;
    private contato.swing.ContatoButton btnRemoveServico;
    private contato.swing.ContatoButton btnRemoverOutrosValores;
    private contato.swing.ContatoDeleteButton btnRemoverParada;
    private contato.swing.ContatoDeleteButton btnRemoverTipoPontoControle;
    /**
     * Its state becomes osFechada on the entity and is also read directly by isValidBeforeSave for
     * the generated closing check.
     */
    private contato.swing.ContatoCheckBox chcFecharOS;
    private contato.swing.ContatoCheckBox chkGerarColetaAutFechamOS;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane4;
    private contato.swing.ContatoLabel lblIdentificador;
    private contato.swing.ContatoPanel pblTblHoraParadaAtivo;
    private contato.swing.ContatoPanel pnlBasic;
    private contato.swing.ContatoPanel pnlButtonsExecutante;
    private contato.swing.ContatoPanel pnlButtonsProcedimento;
    private contato.swing.ContatoPanel pnlButtonsProduto;
    private contato.swing.ContatoPanel pnlButtonsServico;
    private contato.swing.ContatoPanel pnlButtonsServico1;
    private contato.swing.ContatoPanel pnlButtosAddRemove;
    private contato.swing.ContatoPanel pnlColeta;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlConsumoAtivosGerados;
    private contato.swing.ContatoPanel pnlDados;
    private contato.swing.ContatoPanel pnlDadosFechamento;
    private contato.swing.ContatoPanel pnlExecutante;
    private contato.swing.ContatoPanel pnlOS;
    private contato.swing.ContatoPanel pnlObservacao;
    private contato.swing.ContatoPanel pnlOcorrenciaCausa;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlOs;
    private contato.swing.ContatoPanel pnlProcedimentos;
    private contato.swing.ContatoPanel pnlProduto;
    private contato.swing.ContatoPanel pnlServico;
    private javax.swing.JScrollPane scrollExecutante;
    private javax.swing.JScrollPane scrollHora;
    private javax.swing.JScrollPane scrollOcorrenciaCausa;
    private javax.swing.JScrollPane scrollProcedimento;
    private javax.swing.JScrollPane scrollProdutos;
    private javax.swing.JScrollPane scrollServico;
    /**
     * Executor table; its model type depends on the external service option, chosen once in
     * initTable.
     */
    private MentorTable tblExecutante;
    private MentorTable tblHorasParada;
    private MentorTable tblOcorrenciaCausa;
    private contato.swing.ContatoTable tblOutroServicos;
    private MentorTable tblProcedimentos;
    private MentorTable tblProdutos;
    /**
     * Root of the selection chain: selecting a row here refills the procedure and occurrence
     * tables.
     */
    private MentorTable tblServicos;
    private contato.swing.ContatoTable tblTipoPontoControle;
    private contato.swing.ContatoTabbedPane tbpFrames;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoDateTextField txtDataFechamento;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private contato.swing.ContatoLongTextField txtIdColaborador;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoTextField txtNumRegistroColaborador;
    private contato.swing.ContatoTextArea txtObservacao;

}
