/*
 * Registers a batch of production packages by editing one package as a template and saving that
 * template copied a chosen number of times. The nested package panel edits the template,
 * screenToCurrentObject builds the batch header, and confirmAction attaches the cloned packages
 * before the base save. Before cloning, each copy's items are checked so that no two items share a
 * product and manufacturing-lot pair. Saved batches cannot be edited. Deletion is refused when any
 * item came from a production notice, and printing sends a label per package through the
 * configured BI.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao;

import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.LoteEmbalagemProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarNavigator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.apache.commons.beanutils.BeanUtils;

public class LoteEmbalagensProducaoFrame extends BasePanel implements AfterShow {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The nested panel edits a single package that serves as the template. The constructor binds
     * the navigator and the scroll pane to it, so navigating moves through the batch's packages.
     */
    private EmbalagemProducaoFrame pnlEmbalagemProducaoFrame = new EmbalagemProducaoFrame();
    /**
     * The update timestamp has no field on screen. It is kept here between loading and rebuilding
     * the object so the rebuilt object carries it forward.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox ckcLacrarCaixa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoPanel contatoPanel6;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoToolbarNavigator contatoToolbarNavigator1;
    private ContatoButtonGroup groupOpcaoVolume;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoIntegerTextField txtNrEmbalagens;

    /**
     * Construtor da Classe.
     */
    public LoteEmbalagensProducaoFrame() {
        initComponents();

        txtNrEmbalagens.setReadWriteDontUpdate();
        contatoToolbarNavigator1.setBasePanel(pnlEmbalagemProducaoFrame);
        contatoScrollPane1.setViewportView(pnlEmbalagemProducaoFrame);
    }

    /**
     * Metodo inicializa componentes visuais.
     */
    private void initComponents() {

        groupOpcaoVolume = new ContatoButtonGroup();
        contatoPanel6 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        ckcLacrarCaixa = new ContatoCheckBox();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel10 = new ContatoLabel();
        txtNrEmbalagens = new ContatoIntegerTextField();
        contatoToolbarNavigator1 = new ContatoToolbarNavigator();
        contatoScrollPane1 = new ContatoScrollPane();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        // Every field sits in contatoPanel6. The labels and identifier, date and company share
        // rows 0 to 1, the count and checkbox rows 2 to 3, the navigator row 4. The scroll pane
        // from row 5 takes all spare space through its weights.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        ckcLacrarCaixa.setText("Lacrar caixa");
        ckcLacrarCaixa.setMinimumSize(new Dimension(120, 18));
        ckcLacrarCaixa.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel6.add(ckcLacrarCaixa, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel6.add(txtIdentificador, gridBagConstraints);

        contatoLabel10.setText("Nr. embalagens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtNrEmbalagens, gridBagConstraints);

        contatoToolbarNavigator1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel6.add(contatoToolbarNavigator1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(contatoScrollPane1, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel6.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The inner panel fills the whole frame through BOTH fill and nonzero weights.
        add(contatoPanel6, gridBagConstraints);

    }

    /**
     * Metodo limpar tela. Metodo limpar objetos da tela(remove referencia dos
     * objetos)
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        // Reset so the next new record does not inherit the previous record's update timestamp.
        dataAtualizacao = null;
        pnlEmbalagemProducaoFrame.clearScreen();
    }

    /**
     * Coloca informacoes do objeto corrente na tela.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LoteEmbalagemProducao vo = (LoteEmbalagemProducao) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The stored count is a short and is widened into the Integer field.
            txtNrEmbalagens.setInteger(new Integer(vo.getNumeroCaixas()));

            // The nested panel gets the batch's packages as its list and is positioned on the
            // first one, so a loaded batch opens showing a package.
            pnlEmbalagemProducaoFrame.setList(vo.getEmbalagens());
            pnlEmbalagemProducaoFrame.first();

            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();

        }

    }

    /**
     * Coloca informacoes da tela no objeto corrente.
     */
    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call. The packages are not set here; confirmAction
        // attaches them.
        LoteEmbalagemProducao vo = new LoteEmbalagemProducao();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The Integer is narrowed to short, so a count above 32767 wraps around.
        vo.setNumeroCaixas(txtNrEmbalagens.getInteger().shortValue());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // The serial is built last because getSerial reads the count, registration date and
        // company set just above.
        vo.setSerial(getSerial(vo));

        currentObject = vo;

    }

    /*
     * Retorna o DAO correspondente.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getLoteEmbalagemProducaoDAO();
    }

    /**
     * Retorna o primeiro componente a receber o foco.(ComboBox, TextField ...)
     */
    @Override
    public void getFirstFocus() {
        txtNrEmbalagens.requestFocus();
    }

    /**
     * Metodo afterShow. Executa alguma instrucao apos colocar a tela visivel.
     * (Carregar frame de filho, ...)
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pnlEmbalagemProducaoFrame.afterShow();
    }

    /**
     * Metodo para validar a tela.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = false;
        LoteEmbalagemProducao vo = (LoteEmbalagemProducao) currentObject;
        if (vo == null) {
            return false;
        }

        // Only a count that is present and zero or negative is rejected here. For example, 0 shows
        // the error and focuses the field.
        if ((vo.getNumeroCaixas() != null) && (vo.getNumeroCaixas() <= 0)) {
            DialogsHelper.showError("Informe o numero de embalagens a serem criadas.");
            txtNrEmbalagens.requestFocus();
            return false;
        }

        // The nested panel first copies its screen into its object, so its validation checks what
        // the user actually sees.
        pnlEmbalagemProducaoFrame.screenToCurrentObject();
        value = pnlEmbalagemProducaoFrame.isValidBeforeSave();
        if (!value) {
            return false;
        }

        return value;

    }

    /**
     * Metodo confirm action.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        LoteEmbalagemProducao lote = (LoteEmbalagemProducao) currentObject;
        // The template is multiplied into the batch's packages just before the base save persists
        // the batch.
        lote.setEmbalagens(getEmbalagensClonadas());
        currentObject = lote;
        super.confirmAction();

    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing always fails, so a saved batch can only be viewed, printed or deleted from this
        // screen.
        throw new ExceptionService("Nao e possivel editar um lote de embalagens! ");
    }

    @Override
    public void initializeObject(Object o) {
    }

    private void imprimirEtiqueta() {
        // Printing needs the screen to allow actions and a loaded batch; otherwise only an error
        // is shown.
        if (isAllowAction() && currentObject != null) {
            LoteEmbalagemProducao l = (LoteEmbalagemProducao) currentObject;
            imprimirEtiqueta(l);
        } else {
            DialogsHelper.showError("O status atual da tela nao permite esta operacao.");
        }
    }

    @Override
    public void print() throws ExceptionService {
        imprimirEtiqueta();
    }

    /**
     * The template package comes from the nested panel's screen, and the copy count from
     * txtNrEmbalagens. BeanUtils.cloneBean copies properties shallowly, so each clone would share
     * the template's item list. Each item is therefore cloned on its own and pointed back at its
     * own package copy. For example, a count of 3 with a two-item template gives 3 packages and 6
     * item objects. Any Throwable, including the duplicate check, is logged and rethrown as
     * ExceptionService carrying only the message.
     */
    private List<EmbalagemProducao> getEmbalagensClonadas() throws ExceptionService {
        try {
            List<EmbalagemProducao> embalagens = new ArrayList<>();
            pnlEmbalagemProducaoFrame.screenToCurrentObject();
            EmbalagemProducao emb = (EmbalagemProducao) pnlEmbalagemProducaoFrame.getCurrentObject();
            for (int i = 0; i < txtNrEmbalagens.getInteger(); i++) {
                EmbalagemProducao embAux = (EmbalagemProducao) BeanUtils.cloneBean(emb);
                embalagens.add(embAux);
                List itens = new ArrayList<>();
                for (ItemEmbalagemProducao it : embAux.getItemEmbalagemProducao()) {
                    ItemEmbalagemProducao aux = (ItemEmbalagemProducao) BeanUtils.cloneBean(it);
                    aux.setEmbalagemProducao(embAux);
                    itens.add(aux);
                }
                embAux.setItemEmbalagemProducao(itens);
            }
            // Duplicates are checked only after all copies exist, so one duplicate aborts the
            // whole batch before anything is saved.
            for (EmbalagemProducao item : embalagens) {
                validItensEmbalagens(item.getItemEmbalagemProducao());
            }
            return embalagens;
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * HashSet.add returns false when the key is already present. For example, two items of product
     * 10 in the same lot make the same key, so the second add fails and the save is refused.
     */
    private void validItensEmbalagens(List<ItemEmbalagemProducao> itemEmbalagemProducao) throws ExceptionService {
        Set<String> chavesUnicas = new HashSet<>();
        for (ItemEmbalagemProducao item : itemEmbalagemProducao) {
            String chave = gerarChave(item);
            if (!chavesUnicas.add(chave)) {
                throw new ExceptionService("Não foi possível salvar o Lote de Embalagens porque existem Itens relacionados ao mesmo Lote de Fabricação. Verifique!");
            }
        }
    }

    private String gerarChave(ItemEmbalagemProducao item) {
        Produto produto = item.getGradeCor().getProdutoGrade().getProduto();
        LoteFabricacao lote = item.getLoteFabricacao();

        // The key joins the product identifier with the lot's string form. Two grades or colours
        // of the same product in the same lot therefore collide. Items with no lot turn into
        // "null" and also collide with each other.
        return produto.getIdentificador() + "-" + lote;
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // The nested panel is reset as well, so the template starts as a new package together with
        // the batch.
        pnlEmbalagemProducaoFrame.newAction();
    }
    
    private void imprimirEtiqueta(final LoteEmbalagemProducao l) {
        // Verificar SE possui configuracao de BI de Etiqueta.
        if (StaticObjects.getOpcoesPCP() == null || StaticObjects.getOpcoesPCP().getBusinessIntelligence() == null) {
            return;
        }
        try {
            // One label is printed per package. The first ContatoOpenToolsException stops the loop
            // and is shown to the user.
            for (EmbalagemProducao emb : l.getEmbalagens()) {
                pnlEmbalagemProducaoFrame.imprimirBIEtiqueta(emb, StaticObjects.getOpcoesPCP().getBusinessIntelligence());
            }
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        LoteEmbalagemProducao lote = (LoteEmbalagemProducao) currentObject;

        // Every item of every package is checked. The first item linked to a production notice
        // aborts the delete and names that notice's identifier.
        for(EmbalagemProducao e : lote.getEmbalagens()){
            for(ItemEmbalagemProducao item : e.getItemEmbalagemProducao()){
                if (item.getItemComProducao() != null) {
                    throw new ExceptionService("Não é possível excluir essa embalagem, pois ela foi gerada a partir de um Comunicado de Produção!"
                    +"\nComunicado de Produção: "+item.getItemComProducao().getComunicadoProducao().getIdentificador());
                }
            }
        }

        super.deleteAction(); 
    }

    /**
     * The serial reads "count-registration date-company identifier-current time", with the time to
     * the minute. For example, count 5 and company 1 give "5-" plus the registration date, then
     * "-1-" plus the current yyyy-MM-dd HH:mm. Identical batches saved within the same minute get
     * the same serial.
     */
    private String getSerial(LoteEmbalagemProducao vo) {
        StringBuilder sb = new StringBuilder();
        sb.append(vo.getNumeroCaixas().toString());
        sb.append("-");
        sb.append(ToolDate.dateToStr(vo.getDataCadastro()));
        sb.append("-");
        sb.append(vo.getEmpresa().getIdentificador().toString());
        sb.append("-");
        sb.append(ToolDate.dateToStr(new Date(), "yyyy-MM-dd HH:mm"));
        return sb.toString();
    }

}
