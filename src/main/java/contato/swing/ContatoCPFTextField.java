package contato.swing;

import java.text.ParseException;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Field of a CPF, typed through the mask ###.###.###-##; its value holds the digits alone.
 */
public class ContatoCPFTextField extends ContatoMaskTextField {

    public ContatoCPFTextField() {
        super();
        try {
            MaskFormatter mask = new MaskFormatter("###.###.###-##");
            mask.setValueContainsLiteralCharacters(false);
            setFormatterFactory(new DefaultFormatterFactory(mask));
        } catch (ParseException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
