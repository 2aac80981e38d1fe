package unnamed;

public class FieldBase extends Component {
}
