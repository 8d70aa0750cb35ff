/*
 * Provides the form for recording a release of blocked manufacturing lots: the user adds lots
 * whose loteBloqueado is 1, sets a release date and fills specification sheets.
 * screenToCurrentObject builds a new LiberacaoLotesFab from the screen, links each lot row and
 * sheet back to it, stamps date, user and unblocked flag on lots whose status says they are not
 * blocked, and copies every sheet onto every lot. The logged-in user is required by afterShow and
 * becomes the default user in clearScreen. Records can only be created here, since clone, edit and
 * delete all throw.
 */
package mentor.gui.frame.estoque.liberacaolotesfab;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.FichaTecnicaLibLotesFab;
import com.touchcomp.basementor.model.vo.FichaTecnicaLoteFabricacao;
import com.touchcomp.basementor.model.vo.LiberacaoLotesFab;
import com.touchcomp.basementor.model.vo.LiberacaoLotesFabLote;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.ValoresFichaLibLotesFab;
import com.touchcomp.basementor.model.vo.ValoresFichaLoteFab;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.liberacaolotesfab.ValidLiberacaoLotesFab;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.liberacaolotesfab.model.LiberacaoLotesFabLoteFabricacaoColumnModel;
import mentor.gui.frame.estoque.liberacaolotesfab.model.LiberacaoLotesFabLoteFabricacaoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class LiberacaoLotesFabFrame extends BasePanel implements ActionListener {

    private TLogger logger = TLogger.get(LiberacaoLotesFabFrame.class);

    /**
     * Carries the loaded record's update timestamp from currentObjectToScreen to
     * screenToCurrentObject because no widget shows it; clearScreen resets it to null so a new
     * record never inherits a previous timestamp.
     */
    private Timestamp dataAtualizacao;
    /**
     * Specifications editor shown in the second tab; it is created after initComponents because
     * pnlEspecificacoes must already exist to receive it.
     */
    private final ModeloFichaTecnicaObjFrame pnlFichaTecnica;

    //Variveis de componentes
    private ContatoButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataLiberacao;
    private ContatoLabel lblIdentificador;
    private ContatoScrollPane pnlEspecificacoes;
    private ContatoPanel pnlLoteFabricacao;
    private ContatoPanel pnlPesquisarRemoverLoteFabricacao;
    private SearchEntityFrame pnlUsuario;
    private ContatoTable tblLoteFabricacao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataLiberacao;
    private IdentificadorTextField txtIdentificador;

    /**
     * Order matters: initComponents creates every widget that initFields and initTable then
     * configure, and initTable replaces the placeholder table model set during layout.
     */
    public LiberacaoLotesFabFrame() {
        initComponents();
        initFields();
        initTable();
        pnlFichaTecnica = new ModeloFichaTecnicaObjFrame();
        // Binds the sheet panel to FichaTecnicaLibLotesFab by property names given as strings;
        // they must match the entity's properties, since a wrong name only shows up at run time.
        pnlFichaTecnica.configFicha(EnumConstTipoModFichaTec.LOTE_FABRICACAO, FichaTecnicaLibLotesFab.class, "modeloFichaTecnica", "identificador", "valoresFichaLibLotesFab");
        // Same binding for each sheet value, here ValoresFichaLibLotesFab, again naming its
        // properties as strings.
        pnlFichaTecnica.configItem(EnumConstTipoModFichaTec.LOTE_FABRICACAO, ValoresFichaLibLotesFab.class,
                "chave", "valor", "valorObrigatorio", "itemModeloFichaTecnica", "fichaTecnicaLibLotesFab", "itemModFichaTecVlrPad");
        pnlEspecificacoes.setViewportView(pnlFichaTecnica);
    }

    private void initFields() {
        // The user finder gets its DAO but is disabled, so the user comes only from clearScreen or
        // a loaded record, never from a manual search.
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setEnabled(false);
        // Both buttons share this panel as listener; actionPerformed tells them apart by event
        // source.
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    private void initTable() {
        // Starts empty; rows arrive only from a loaded record or from pesquisarLoteFabricacao.
        tblLoteFabricacao.setModel(new LiberacaoLotesFabLoteFabricacaoTableModel(new ArrayList()));
        tblLoteFabricacao.setColumnModel(new LiberacaoLotesFabLoteFabricacaoColumnModel());
        tblLoteFabricacao.setReadWrite();
    }

    /** This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the widgets and lays them out in a GridBagLayout: identifier and registration
        // date on row 1, release date on rows 2 and 3, user on row 4, and the tabbed pane on row
        // 5.
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        lblDataLiberacao = new ContatoLabel();
        txtDataLiberacao = new ContatoDateTextField();
        pnlUsuario = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlLoteFabricacao = new ContatoPanel();
        pnlPesquisarRemoverLoteFabricacao = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblLoteFabricacao = new ContatoTable();
        pnlEspecificacoes = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        lblDataLiberacao.setText("Data da Liberação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataLiberacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataLiberacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisarRemoverLoteFabricacao.add(btnPesquisar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(101, 25));
        btnRemover.setMinimumSize(new Dimension(101, 25));
        btnRemover.setPreferredSize(new Dimension(101, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPesquisarRemoverLoteFabricacao.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlLoteFabricacao.add(pnlPesquisarRemoverLoteFabricacao, gridBagConstraints);

        // This four-column model is a placeholder; initTable, run right after this method,
        // replaces it and sets the real column model.
        tblLoteFabricacao.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblLoteFabricacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlLoteFabricacao.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Lote de Fabricação", pnlLoteFabricacao);

        contatoTabbedPane1.addTab("Especificações", pnlEspecificacoes);

        // The tabbed pane is the only component weighted 1.0 both ways, so it takes all extra
        // space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        LiberacaoLotesFab vo = (LiberacaoLotesFab) currentObject;
        // A null current object leaves every field as it was.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataLiberacao.setCurrentDate(vo.getDataLiberacao());
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            // Lot rows come from the record; its sheets go to the specifications panel, and
            // first() selects the first one for display.
            tblLoteFabricacao.addRows(vo.getLiberacaoLotesFabLote(), false);
            pnlFichaTecnica.setList(vo.getFichaTecnicaLiberLotesFab());
            pnlFichaTecnica.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call instead of editing the loaded one, so all state
        // must come from the widgets and from dataAtualizacao.
        LiberacaoLotesFab vo = new LiberacaoLotesFab();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataLiberacao(txtDataLiberacao.getCurrentDate());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setLiberacaoLotesFabLote(tblLoteFabricacao.getObjects());
        // Each row gets its back-reference to the release so the link is set on both sides.
        vo.getLiberacaoLotesFabLote().forEach(l -> {
            l.setLiberacaoLotesFab(vo);
            // Only lots whose status has loteBloqueado equal to NAO get the release date, the user
            // and loteBloqueado 0; lots whose status still says blocked are attached unchanged.
            if (isEquals(l.getLoteFabricacao().getStatusLoteFabricacao().getLoteBloqueado(), EnumConstantsMentorSimNao.NAO.getValue())) {
                l.getLoteFabricacao().setDataLiberacao(vo.getDataLiberacao());
                l.getLoteFabricacao().setUsuario(vo.getUsuario());
                l.getLoteFabricacao().setLoteBloqueado((short) 0);
            }
        });
        vo.setFichaTecnicaLiberLotesFab(pnlFichaTecnica.getList());
        // Each sheet from the panel also gets its back-reference to the release.
        vo.getFichaTecnicaLiberLotesFab().forEach(f -> f.setLiberacaoLotesFab(vo));
        // Every sheet is copied onto every lot as a new FichaTecnicaLoteFabricacao with its own
        // ValoresFichaLoteFab, so lots hold separate objects; with 3 lots and 2 sheets of 4 values
        // each, 6 sheets and 24 values are appended across the lots.
        for (LiberacaoLotesFabLote lib : vo.getLiberacaoLotesFabLote()) {
            LoteFabricacao lote = lib.getLoteFabricacao();
            for (FichaTecnicaLibLotesFab f : vo.getFichaTecnicaLiberLotesFab()) {
                FichaTecnicaLoteFabricacao ff = new FichaTecnicaLoteFabricacao();
                ff.setModeloFichaTecnica(f.getModeloFichaTecnica());
                ff.setLoteFabricacao(lote);
                for (ValoresFichaLibLotesFab v : f.getValoresFichaLibLotesFab()) {
                    ValoresFichaLoteFab vv = new ValoresFichaLoteFab();
                    vv.setChave(v.getChave());
                    vv.setFichaTecnica(ff);
                    vv.setItemModeloFichaTecnica(v.getItemModeloFichaTecnica());
                    vv.setValor(v.getValor());
                    vv.setValorObrigatorio(v.getValorObrigatorio());
                    ff.getValoresFicha().add(vv);
                }
                // The copy is added to the lot's existing fichaTecnica list, not put in its place.
                lote.getFichaTecnica().add(ff);
            }
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLiberacaoLotesFab();
    }

    @Override
    public void getFirstFocus() {
        txtDataLiberacao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // super clears the widgets first, so the defaults set afterward survive: today as release
        // date and the logged-in user.
        super.clearScreen();
        dataAtualizacao = null;
        txtDataLiberacao.setCurrentDate(new Date());
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation is delegated to the ValidLiberacaoLotesFab bean obtained through getBean; its
        // result is returned as the form's validity.
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidLiberacaoLotesFab.class));
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The sheet panel is prepared before the user check, so it runs even when the check then
        // throws.
        pnlFichaTecnica.afterShow();
        // A missing user or one without identificador raises FrameDependenceException, since
        // released lots are stamped with this user.
        if (StaticObjects.getUsuario() == null || StaticObjects.getUsuario().getIdentificador() == null) {
            throw new FrameDependenceException("Entre no sistema com um usuário válido!");
        }
    }

    @Override
    public void cloneObject() throws Exception {
        // Clone, delete and edit all throw ExceptionService with the same message, so from this
        // screen releases can only be created.
        throw new ExceptionService("Operação não permitida!");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarLoteFabricacao();
        } else if (e.getSource().equals(btnRemover)) {
            removerLoteFabricacao();
        }
    }

    private void pesquisarLoteFabricacao() {
        // The finder is filtered to loteBloqueado equal to 1, so only blocked lots can be picked.
        List<LoteFabricacao> listLoteFabricacao = FinderFrame.find(CoreDAOFactory.getInstance().getDAOLoteFabricacao(),
                Arrays.asList(new BaseFilter("loteBloqueado", EnumConstantsCriteria.EQUAL, (short) 1)));
        List<LiberacaoLotesFabLote> listLiberacaoLotesFabLote = new ArrayList<>();
        for (LoteFabricacao l : listLoteFabricacao) {
            // Only lots not yet in the table become new rows, so picking a lot twice leaves one
            // row; matching relies on LoteFabricacao.equals.
            if (existeTabelaLoteFabricacao(l)) {
                LiberacaoLotesFabLote vo = new LiberacaoLotesFabLote();
                vo.setLoteFabricacao(l);
                listLiberacaoLotesFabLote.add(vo);
            }
        }
        tblLoteFabricacao.addRows(listLiberacaoLotesFabLote, true);
    }

    private boolean existeTabelaLoteFabricacao(LoteFabricacao l) {
        // Returns false as soon as a row holds a lot equal to l, and true otherwise; an empty
        // table gives true.
        for (LiberacaoLotesFabLote vo : (List<LiberacaoLotesFabLote>) tblLoteFabricacao.getObjects()) {
            if (vo.getLoteFabricacao().equals(l))
                return false;
        }
        return true;
    }

    private void removerLoteFabricacao() {
        // Removes the selected rows from the table model only; removed rows are no longer in
        // getObjects when screenToCurrentObject builds the release.
        tblLoteFabricacao.deleteSelectedRowsFromStandardTableModel();
    }

}
