/*
 * Provides the shared panel for the X300 and X320 lines, whose subclasses supply the empty record
 * through novoRegistro. Each field moves between screen and record by property name through
 * Commons BeanUtils PropertyUtils. Property names are paired by position: TEXTOS with textos() and
 * VALORES with valores(). The list table shows order number, description and total value.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.dialogs.DialogsHelper;
import mentor.validation.text.TextValidation;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * The SPED ECF registers of operations with foreign parties under transfer-pricing rules, exports
 * (X300) and imports (X320): the operation, its goods and the method's parameter, practised and
 * adjusted values. The record classes hold the same properties.
 */
public abstract class SecfRegistroOperExteriorFrame extends SecfRegistroListaFrame {

    /**
     * Text property names, in the order of textos(). Reordering one without the other writes
     * values into the wrong property.
     */
    private static final String[] TEXTOS = {"numeroOrdem", "tipoOperacao", "descricao", "ncm", "unidadeMedida", "metodo"};
    /**
     * Numeric property names, paired by position with valores().
     */
    private static final String[] VALORES = {"valorTotal", "quantidade", "valorParametro", "valorPraticado", "valorAjuste"};

    private ContatoTextField txtNumeroOrdem;
    private ContatoTextField txtTipoOperacao;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtNcm;
    private ContatoTextField txtUnidadeMedida;
    private ContatoTextField txtMetodo;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtValorParametro;
    private ContatoDoubleTextField txtValorPraticado;
    private ContatoDoubleTextField txtValorAjuste;

    protected SecfRegistroOperExteriorFrame() {
        super(new String[]{"numeroOrdem", "descricao", "valorTotal"}, new String[]{"Nº Ordem", "Descrição", "Valor Total"});
    }

    /**
     * A new, empty record of the register.
     */
    protected abstract Object novoRegistro();

    @Override
    protected void initCampos() {
        // Maximum lengths: order number 20, operation type 2, description 200, NCM 8, unit 20 and
        // method 5. The second number is the field's width.
        txtNumeroOrdem = texto(20, 150);
        txtTipoOperacao = texto(2, 40);
        txtDescricao = texto(200, 400);
        txtValorTotal = new ContatoDoubleTextField();
        txtNcm = texto(8, 100);
        txtQuantidade = new ContatoDoubleTextField();
        txtUnidadeMedida = texto(20, 100);
        txtMetodo = texto(5, 60);
        txtValorParametro = new ContatoDoubleTextField();
        txtValorPraticado = new ContatoDoubleTextField();
        txtValorAjuste = new ContatoDoubleTextField();
        adicionarCampo("Número de Ordem", txtNumeroOrdem);
        adicionarCampo("Tipo da Operação", txtTipoOperacao);
        adicionarCampo("Descrição", txtDescricao);
        adicionarCampo("Valor Total da Operação", txtValorTotal);
        adicionarCampo("NCM", txtNcm);
        adicionarCampo("Quantidade", txtQuantidade);
        adicionarCampo("Unidade de Medida", txtUnidadeMedida);
        adicionarCampo("Método", txtMetodo);
        adicionarCampo("Valor do Parâmetro", txtValorParametro);
        adicionarCampo("Valor Praticado", txtValorPraticado);
        adicionarCampo("Valor do Ajuste", txtValorAjuste);
    }

    /**
     * A new array on each call, in the order of TEXTOS.
     */
    private ContatoTextField[] textos() {
        return new ContatoTextField[]{txtNumeroOrdem, txtTipoOperacao, txtDescricao, txtNcm, txtUnidadeMedida, txtMetodo};
    }

    private ContatoDoubleTextField[] valores() {
        return new ContatoDoubleTextField[]{txtValorTotal, txtQuantidade, txtValorParametro, txtValorPraticado, txtValorAjuste};
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            // A property missing from the record class surfaces as IllegalStateException from
            // propriedade. A property of another type (text not String, value not Double) fails
            // the cast.
            txtIdentificador.setLong((Long) propriedade(currentObject, "identificador"));
            for (int i = 0; i < TEXTOS.length; i++) {
                textos()[i].setText((String) propriedade(currentObject, TEXTOS[i]));
            }
            for (int i = 0; i < VALORES.length; i++) {
                valores()[i].setDouble((Double) propriedade(currentObject, VALORES[i]));
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Each call fills a new record from the subclass. The identifier is null for an empty or
        // non-positive value such as 0.
        Object vo = novoRegistro();
        try {
            PropertyUtils.setProperty(vo, "identificador", getIdentificadorTela());
            for (int i = 0; i < TEXTOS.length; i++) {
                PropertyUtils.setProperty(vo, TEXTOS[i], textos()[i].getText());
            }
            for (int i = 0; i < VALORES.length; i++) {
                PropertyUtils.setProperty(vo, VALORES[i], valores()[i].getDouble());
            }
        } catch (ReflectiveOperationException ex) {
            // Reflection failures are rethrown unchecked, as in propriedade.
            throw new IllegalStateException(ex);
        }
        currentObject = vo;
    }

    @Override
    public void getFirstFocus() {
        txtNumeroOrdem.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the record built by screenToCurrentObject. Order number and description are
        // required, and the first one missing is reported and given focus.
        if (!TextValidation.validateRequired(propriedade(currentObject, "numeroOrdem"))) {
            DialogsHelper.showError("Informe o número de ordem da operação!");
            txtNumeroOrdem.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(propriedade(currentObject, "descricao"))) {
            DialogsHelper.showError("Informe a descrição da operação!");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}
