/*
 * Swing panel for editing an InfAdicionalPessoa record. It shows the record's identifier, its
 * person, its registration date, a tab of technical-sheet entries and a tab of images.
 * currentObjectToScreen fills the widgets from the record and fetches the images separately
 * through a binary service, keyed by the record identifier. screenToCurrentObject builds a new
 * record from the widgets and relinks each entry and item to its parent. confirmAction runs the
 * base save first and then stores the images with the identifier read from currentObject, so the
 * images depend on the record save finishing first.
 */
package mentor.gui.frame.cadastros.pessoas;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.InfAdicionalPesImg;
import com.touchcomp.basementor.model.vo.InfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.InfAdicionalPessoa;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorbinary.model.InfAdicionaisImagemPes;
import com.touchcomp.basementorbinary.service.impl.inf_adicional_pes_img.ServiceBinaryInfAdicionalPesImgImpl;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.infadicionalpessoa.ServiceInfAdicionalPessoaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.util.ExceptionUtilities;

public class InfAdicionalPessoaFrame extends BasePanel implements OptionMenuClass {

    /**
     * Update timestamp of the loaded record. It has no widget, so it is kept here to be copied
     * back onto the rebuilt record, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Technical-sheet editor shown in the "Informações" tab; it owns the list of
     * InfAdicionalPesInf entries that screenToCurrentObject reads back.
     */
    private ModeloFichaTecnicaObjFrame pnlEspecificacoes;
    /**
     * Image editor shown in the "Imagens" tab; its list holds InfAdicionaisImagemPes objects
     * loaded from and saved through the binary image service.
     */
    private InfAdicionalPesImgFrame pnlImagem;

    private static final TLogger logger = TLogger.get(InfAdicionalPessoaFrame.class);

    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel lblIdentificador;
    private ContatoScrollPane pnlImagens;
    private SearchEntityFrame pnlPessoa;
    private ContatoScrollPane scrollEspecificacoes;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;

    /**
     * <p/>
     * Creates new form InfAdicionalPessoaFrame
     */
    public InfAdicionalPessoaFrame() {
        // Must run first: it creates pnlImagens, pnlPessoa, txtDataCadastro and
        // scrollEspecificacoes, which the following lines configure.
        initComponents();

        pnlImagem = new InfAdicionalPesImgFrame();
        pnlImagens.setViewportView(pnlImagem);

        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoa.setCurrentState(2);
        txtDataCadastro.setReadOnly();
        pnlEspecificacoes = new ModeloFichaTecnicaObjFrame();
        // Binds the sheet editor to InfAdicionalPesInf, passing the names of that class's
        // properties (model, identifier, item list); the next line does the same for the item
        // class and its back-reference to the entry.
        pnlEspecificacoes.configFicha(EnumConstTipoModFichaTec.INFORMACOES_ADICIONAIS_PESSOA, InfAdicionalPesInf.class, "modeloFicha", "identificador", "itemInfAdicionalPesInf");
        pnlEspecificacoes.configItem(EnumConstTipoModFichaTec.INFORMACOES_ADICIONAIS_PESSOA, ItemInfAdicionalPesInf.class, "chave", "valor", "valorObrigatorio", "itensModeloFichaTecnica", "infAdicionalPesInf", "vlrPadraoSelecionado");
        scrollEspecificacoes.setViewportView(pnlEspecificacoes);

    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        scrollEspecificacoes = new ContatoScrollPane();
        pnlImagens = new ContatoScrollPane();
        pnlPessoa = new SearchEntityFrame();
        txtDataCadastro = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoTabbedPane1.addTab("Informações", scrollEspecificacoes);
        contatoTabbedPane1.addTab("Imagens", pnlImagens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // A gridwidth of 50 lets the tabs and the person finder span the columns used by the
        // identifier and date fields above them.
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The date field sits on the identifier's row (gridy 1); the 160-pixel left inset pushes
        // it to the right of the identifier field.
        gridBagConstraints.insets = new Insets(0, 160, 0, 0);
        add(txtDataCadastro, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            InfAdicionalPessoa vo = (InfAdicionalPessoa) currentObject;
            // A null identifier leaves the field's previous content untouched rather than clearing
            // it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.currentObjectToScreen();

            // Hands the record's own entry list to the sheet editor and moves to its first entry.
            pnlEspecificacoes.setList(vo.getInfAdicionalPesInf());
            pnlEspecificacoes.first();

            // Images are not taken from the record; they are queried by the record identifier, so
            // a record with no identifier yields whatever the service returns for null.
            putImages(vo);
            pnlImagem.first();

            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        }
    }

    private void putImages(InfAdicionalPessoa vo) {
        ServiceBinaryInfAdicionalPesImgImpl service = (ServiceBinaryInfAdicionalPesImgImpl) ConfApplicationContext.getBean(ServiceBinaryInfAdicionalPesImgImpl.class);
        pnlImagem.setList(service.findImagensPessoa(vo.getIdentificador()));
    }

    @Override
    public void screenToCurrentObject() {
        InfAdicionalPessoa vo = new InfAdicionalPessoa();
        // Only a positive identifier is copied; an empty field or a value of 0 or below leaves the
        // new record's identifier unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        // Links every entry to the new record before assigning the list, so each entry and item
        // points at the object that will be saved.
        vo.setInfAdicionalPesInf(atualizarInfAdicionalPesInf(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        currentObject = vo;
    }

    private List<InfAdicionalPesInf> atualizarInfAdicionalPesInf(InfAdicionalPessoa vo) {
        // Mutates the entries held by the sheet editor in place: each entry gets the record as
        // parent and each of its items gets the entry as parent. The returned list is the editor's
        // own list, not a copy.
        for (Object o : pnlEspecificacoes.getList()) {
            InfAdicionalPesInf f = (InfAdicionalPesInf) o;
            f.setInfAdicionalPessoa(vo);
            for (Object ob : f.getItemInfAdicionalPesInf()) {
                ItemInfAdicionalPesInf i = (ItemInfAdicionalPesInf) ob;
                i.setInfAdicionalPesInf(f);
            }
        }
        return pnlEspecificacoes.getList();
    }

    private List<InfAdicionalPesImg> atualizarInfAdicionalPesImg(InfAdicionalPessoa vo) {
        // Sets the record as parent on every image in the image editor's list and returns that
        // same list.
        for (Object o : pnlImagem.getList()) {
            InfAdicionalPesImg f = (InfAdicionalPesImg) o;
            f.setInfAdicionalPessoa(vo);
        }
        return pnlImagem.getList();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Without this reset, a record created after clearing would inherit the update timestamp
        // of the last record shown.
        dataAtualizacao = null;
        pnlImagem.clearScreen();
        // A cleared screen defaults the read-only registration date to the current date and time.
        txtDataCadastro.setCurrentDate(new Date());
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOInfAdicionalPessoa();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // The base save runs before saveImages, which reads the saved record's identifier from
            // currentObject to tag each image; any ExceptionService from the base save stops the
            // image save.
            super.confirmAction();
            saveImages();
        } catch (ExceptionService ex) {
            // A violation of the unique constraint named here, one record per person, is turned
            // into a readable message; any other ExceptionService is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_INF_ADICIONAL_PESSOA")) {
                throw new ExceptionService("Só pode haver uma Pessoa cadastrado para cada Informações Adicionais Pessoa!");
            } else {
                throw ex;
            }
        }
    }

    private List<InfAdicionaisImagemPes> saveImages() {
        ServiceBinaryInfAdicionalPesImgImpl service = (ServiceBinaryInfAdicionalPesImgImpl) ConfApplicationContext.getBean(ServiceBinaryInfAdicionalPesImgImpl.class);
        InfAdicionalPessoa vo = (InfAdicionalPessoa) currentObject;
        // Each image is cast to InfAdicionaisImagemPes and tagged with the record identifier. The
        // whole list, even an empty one, is then passed to saveOrUpdate.
        for (Object o : pnlImagem.getList()) {
            InfAdicionaisImagemPes f = (InfAdicionaisImagemPes) o;
            f.setIdInfAdicional(vo.getIdentificador());
        }
        service.saveOrUpdate(pnlImagem.getList());
        return pnlImagem.getList();
    }

    @Override
    public void cancelAction() {
        super.cancelAction();
        // The sheet editor keeps its own edit state, so it is cancelled along with the base panel.
        pnlEspecificacoes.cancelAction();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        InfAdicionalPessoa vo = (InfAdicionalPessoa) currentObject;
        // A missing current object fails validation without showing any dialog.
        if (vo == null) {
            return false;
        }
        // The person is the only required field; on failure the user gets an error dialog and
        // focus returns to the person finder.
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Campo Pessoa é obrigatório!");
            pnlPessoa.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // The sheet editor needs its own afterShow after the base panel's.
        pnlEspecificacoes.afterShow();
    }

    /**
     * Opens the existing record for the given person if one is found. Otherwise only the person is
     * placed in the finder, so the user can fill in a new record for them.
     */
    public void setInfAdicionalPessoa(Pessoa pessoa) {
        InfAdicionalPessoa infAdicional = findInfAdicionalPessoa(pessoa);
        if (infAdicional != null) {
            currentObject = infAdicional;
            currentObjectToScreen();
        } else {
            pnlPessoa.setAndShowCurrentObject(pessoa);
        }
    }

    private InfAdicionalPessoa findInfAdicionalPessoa(Pessoa pessoa) {
        try {
            // Searches for the single InfAdicionalPessoa whose person equals the argument. On
            // ExceptionService the error is logged and null is returned, which sends the caller to
            // its no-record branch.
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOInfAdicionalPessoa().getVOClass());
            b.and().equal("pessoa", pessoa);
            InfAdicionalPessoa ret = (InfAdicionalPessoa) Service.executeSearchUniqueResult(b);
            return ret;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return null;
    }

    @Override
    public List getOptions() {
        // Option id 1 is the value that processOption's case 1 handles.
        return ToolMethods.toList(OptionMenu.newInstance()
                .setIdOption(1)
                .setTexto("Converter imagens para versao WEB")
        );
    }

    @Override
    public void processOption(OptionMenu option) {
        // The service bean is fetched before the switch, whatever the option id.
        ServiceInfAdicionalPessoaImpl service = getBean(ServiceInfAdicionalPessoaImpl.class);
        switch (option.getIdOption()) {
            case 1:
                try {
                    service.converterImagens();
                    DialogsHelper.showInfo("Processo de conversão de imagens concluido.");
                } catch (Exception ex) {
                    logger.error(ex);
                    DialogsHelper.showInfo("Erro ao criar a imagem: " + ex.getMessage());
                }
                break;
        }
    }
}
